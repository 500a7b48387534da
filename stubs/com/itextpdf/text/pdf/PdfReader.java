// Stand-in for com.itextpdf (AGPL, not used here): opens a PDF file through Apache PDFBox.
package com.itextpdf.text.pdf;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfReader {

	private final PDDocument document;

	public PdfReader(String filename) throws IOException {
		document = Loader.loadPDF(new File(filename));
	}

	public int getNumberOfPages() {
		return document.getNumberOfPages();
	}

	/** The opened document, for the content parser. */
	public PDDocument getDocument() {
		return document;
	}

	public void close() {
		try {
			document.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
