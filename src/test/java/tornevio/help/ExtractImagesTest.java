/*
 * Checks that Screen2_Fragment.extractImages writes each image of a PDF next to
 * Screen2_Fragment.RESULT, named by object number and file type. The test builds a one-page PDF
 * with a JPEG-encoded blue image and a lossless red one. It reloads that PDF to learn the object
 * numbers of the two image XObjects, runs the extraction, and then checks the file count, the
 * colours and the PNG format.
 */
package tornevio.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ExtractImagesTest {

	/**
	 * Every pixel of the 16 by 8 image gets the same colour, so the pixel (8, 4) sampled later
	 * shows it.
	 */
	private static BufferedImage filled(int rgb) {
		BufferedImage image = new BufferedImage(16, 8, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 8; y++) {
			for (int x = 0; x < 16; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		return image;
	}

	private static int objectNumber(PDPage page, String name) {
		// The page's XObject entry is an indirect reference, and its object number is the number
		// used in the extracted file's name.
		return (int) ((COSObject) page.getResources().getCOSObject().getCOSDictionary(COSName.XOBJECT).getItem(name)).getObjectNumber();
	}

	@Test
	public void savesEachImageOfThePdfByObjectNumberAndType() throws Exception {
		File pdf = File.createTempFile("images", ".pdf");
		try (PDDocument document = new PDDocument()) {
			PDPage page = new PDPage();
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				content.drawImage(JPEGFactory.createFromImage(document, filled(0x0000FF)), 10, 10);
				content.drawImage(LosslessFactory.createFromImage(document, filled(0xFF0000)), 100, 10);
			}
			document.save(pdf);
		}
		int jpeg;
		int other;
		try (PDDocument document = Loader.loadPDF(pdf)) {
			// PDFBox keys images in the order they are added, as Im1 and Im2, so Im1 is the JPEG
			// and Im2 the lossless image.
			jpeg = objectNumber(document.getPage(0), "Im1");
			other = objectNumber(document.getPage(0), "Im2");
		}
		File folder = new File(Screen2_Fragment.RESULT).getParentFile();
		folder.mkdirs();

		new Screen2_Fragment().extractImages(pdf.getPath());

		// This counts only files that start with Img, so the count of two holds only if the folder
		// has no earlier output.
		assertEquals(2, folder.list((dir, name) -> name.startsWith("Img")).length);
		BufferedImage blue = ImageIO.read(new File(String.format(Screen2_Fragment.RESULT, jpeg, "jpg")));
		// JPEG is lossy, so the blue channel is only checked to be above 0xE0 rather than exactly
		// 0xFF.
		assertTrue((blue.getRGB(8, 4) & 0xFF) > 0xE0);
		File red = new File(String.format(Screen2_Fragment.RESULT, other, "png"));
		// Byte 1 of a PNG file is 'P', from its signature.
		assertEquals('P', Files.readAllBytes(red.toPath())[1]);
		assertEquals(0xFFFF0000, ImageIO.read(red).getRGB(8, 4));
	}
}
