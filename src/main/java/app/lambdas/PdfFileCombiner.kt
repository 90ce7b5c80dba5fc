/*
 * Combines two file streams by keeping only the downloaded file and ignoring the target.
 */
package app.lambdas

import java.io.File
import rx.functions.Func2

class PdfFileCombiner : Func2<File, File, File> {
    override fun call(target: File, downloaded: File): File = downloaded
}
