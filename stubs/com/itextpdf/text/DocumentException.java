// Stand-in for com.itextpdf (AGPL, not used here): the checked exception extractImages declares.
package com.itextpdf.text;

public class DocumentException extends Exception {
}
