// Stand-in for com.itextpdf (AGPL, not used here): one image drawn on a page, with its object number.
package com.itextpdf.text.pdf.parser;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import com.itextpdf.text.pdf.PdfIndirectReference;

public class ImageRenderInfo {

	private final PdfIndirectReference ref;
	private final PDImageXObject image;

	public ImageRenderInfo(int number, PDImageXObject image) {
		this.ref = new PdfIndirectReference(number);
		this.image = image;
	}

	public PdfImageObject getImage() throws IOException {
		return new PdfImageObject(image);
	}

	public PdfIndirectReference getRef() {
		return ref;
	}
}
