// Stand-in for com.itextpdf (AGPL, not used here): walks a page's content with Apache PDFBox and reports
// each image drawn on it, in form XObjects too. Text is not reported.
package com.itextpdf.text.pdf.parser;

import java.io.IOException;
import java.util.List;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSObject;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import com.itextpdf.text.pdf.PdfReader;

public class PdfReaderContentParser {

	private final PdfReader reader;

	public PdfReaderContentParser(PdfReader reader) {
		this.reader = reader;
	}

	/** Pages are numbered from 1. */
	public void processContent(int pageNumber, final RenderListener listener) throws IOException {
		// This returns nothing, unlike iText, whose processContent returns the listener it was
		// given.
		new PDFStreamEngine() {
			@Override
			protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
				if (!operator.getName().equals("Do") || operands.isEmpty() || !(operands.get(0) instanceof COSName)) {
					return;
				}
				COSName name = (COSName) operands.get(0);
				PDXObject xobject = getResources().getXObject(name);
				if (xobject instanceof PDImageXObject) {
					COSBase entry = getResources().getCOSObject().getCOSDictionary(COSName.XOBJECT).getItem(name);
					int number = entry instanceof COSObject ? (int) ((COSObject) entry).getObjectNumber() : 0;
					listener.renderImage(new ImageRenderInfo(number, (PDImageXObject) xobject));
				} else if (xobject instanceof PDFormXObject) {
					showForm((PDFormXObject) xobject);
				}
			}
		}.processPage(reader.getDocument().getPage(pageNumber - 1));
	}
}
