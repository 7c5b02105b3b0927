/*
 * Fixed folder names for stored documents, PDFs and screenshots.
 */
package foundation.merci.external.data.model

enum class MCIFilesPath(val path: String) {
    DOCUMENTS("mci-documents"),
    PDFS("mci-pdfs"),
    SCREENSHOTS("mci-screenshots")
}
