// Stand-in for com.itextpdf (AGPL, not used here): what PdfReaderContentParser reports a page's content to.
package com.itextpdf.text.pdf.parser;

public interface RenderListener {

	void beginTextBlock();

	void endTextBlock();

	void renderText(TextRenderInfo renderInfo);

	void renderImage(ImageRenderInfo renderInfo);
}
