/*
 * Response wrapper with an untyped payload: getData returns whatever was parsed into the field, or
 * null when nothing was.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

/**
 * A response whose payload nobody reads (device registration): only isSuccess() is used.
 */
public class GenericResponseBean extends BaseResponse<Object> {

    private Object data;

    @Override
    public Object getData() {
        return data;
    }
}
