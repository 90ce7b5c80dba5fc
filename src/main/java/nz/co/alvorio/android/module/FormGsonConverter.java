/*
 * Retrofit converter that keeps the inherited Gson handling for responses but sends request bodies
 * as form data. It serialises the object to JSON with the second Gson, turns that JSON into form
 * parameters and wraps the bytes in a FormTypedOutput.
 */
package nz.co.alvorio.android.module;

import com.google.gson.Gson;

import java.text.ParseException;

import nz.co.alvorio.android.services.FormTypedOutput;
import nz.co.alvorio.android.services.JsonToFormEncoder;

import retrofit.converter.GsonConverter;
import retrofit.mime.TypedOutput;

public final class FormGsonConverter extends GsonConverter {
    public final ConstantsHolder helper;
    public final Gson gson;

    public FormGsonConverter(ConstantsHolder helper, Gson converterGson, Gson gson) {
        super(converterGson);
        this.helper = helper;
        this.gson = gson;
    }

    @Override
    public TypedOutput toBody(Object object) {
        String json = gson.toJson(object);
        String asForm;
        try {
            // The encoder takes its input and output through fields, so both are set before
            // encode() runs, and the result is read back from output.
            JsonToFormEncoder encoder = new JsonToFormEncoder();
            encoder.json = json;
            encoder.output = new StringBuilder();
            encoder.encode();
            // An empty builder becomes an empty string, because lastIndexOf would return -1 and
            // deleteCharAt(-1) would throw.
            StringBuilder output = encoder.output;
            // drop the trailing parameter separator
            asForm = output.length() == 0 ? "" : output.deleteCharAt(output.lastIndexOf("&")).toString();
        } catch (ParseException e) {
            e.getLocalizedMessage();
            asForm = null;
        }
        return new FormTypedOutput(asForm.getBytes());
    }
}
