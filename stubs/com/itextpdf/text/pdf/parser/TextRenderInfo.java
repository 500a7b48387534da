// Stand-in for com.itextpdf (AGPL, not used here): a text event; the parser reports no text, only images.
package com.itextpdf.text.pdf.parser;

public class TextRenderInfo {
}
