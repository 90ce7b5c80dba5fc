package nz.co.alvorio.android.interactor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.exceptions.Exceptions;
import rx.functions.Func1;
import retrofit.client.Response;

/**
 * A mapper that gets the Response object from the service and maps to a local File.
 * <p>
 */

public class PdfDownloadMapper implements Func1<Response, File> {

    public PdfDownloadMapper(CustomerFileInteractor customerFileInteractor, int id) {
        this.customerFileInteractor = customerFileInteractor;
        this.id = id;
    }

	/**
	 * Maps the retrofit response to a File object.
	 *
	 * @param response the retrofit response
	 * @return the file object representing the downloaded PDF
	 */
	@Override
	public File call(Response response) {
		File cacheDir = customerFileInteractor.cacheDir;
		// The cache directory is created on first use.
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		// Named by id, so id 42 writes 42.pdf. An earlier download with the same id is
		// overwritten.
		final File outputFile = new File(cacheDir, id + ".pdf");
		// Both streams are closed whether the copy ends or fails.
		try (InputStream inputStream = new BufferedInputStream(response.getBody().in());
				OutputStream outputStream = new FileOutputStream(outputFile)) {
			final byte data[] = new byte[1024];
			int count;
			// Copies 1024-byte chunks until read returns -1 at the end of the stream. A read may
			// fill less than the buffer, so only count bytes are written.
			while ((count = inputStream.read(data, 0, data.length)) != -1) {
				outputStream.write(data, 0, count);
			}
		} catch (IOException e) {
			// A partial file is not kept: the failure goes to the subscriber's onError
			outputFile.delete();
			throw Exceptions.propagate(e);
		}

		return outputFile;
	}

	public final CustomerFileInteractor customerFileInteractor;
	public final int id;
}
