// Stand-in for com.itextpdf (AGPL, not used here): the object number of an image in the PDF.
package com.itextpdf.text.pdf;

public class PdfIndirectReference {

	private final int number;

	public PdfIndirectReference(int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}
}
