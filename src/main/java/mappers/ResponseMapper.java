/*
 * Every call casts the response to TokensDto and returns its data, whatever kind holds; any other
 * response type throws ClassCastException.
 */
package mappers;

import nz.co.alvorio.android.services.dto.TokensDto;
import rx.functions.Func1;

/**
 * Unwraps a service response; kind 1 is the credential response, whose data is the registration
 * result.
 */
public final class ResponseMapper implements Func1<Object, Object> {

    public final int kind;

    public ResponseMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object call(final Object response) {
        return ((TokensDto) response).data;
    }
}
