// Stand-in for com.itextpdf (AGPL, not used here): an image's file type and bytes, through Apache PDFBox.
package com.itextpdf.text.pdf.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class PdfImageObject {

	private final PDImageXObject image;

	public PdfImageObject(PDImageXObject image) {
		this.image = image;
	}

	/** "jpg" for a JPEG (DCTDecode) stream, "png" for every other image. */
	public String getFileType() {
		return "jpg".equals(image.getSuffix()) ? "jpg" : "png";
	}

	/** A JPEG stream's own bytes, any other image encoded as PNG. */
	public byte[] getImageAsBytes() throws IOException {
		if (getFileType().equals("jpg")) {
			try (InputStream in = image.createInputStream(List.of(COSName.DCT_DECODE.getName()))) {
				return in.readAllBytes();
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image.getImage(), "png", out);
		return out.toByteArray();
	}
}
