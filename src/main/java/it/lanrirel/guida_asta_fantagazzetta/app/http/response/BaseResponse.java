/*
 * Defines the shared envelope of the HTTP responses, with a success flag, a refresh timestamp, an
 * update flag and error details, while each subclass supplies its own typed payload through
 * getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class BaseResponse<T> implements Serializable{

    private boolean success;
    public long date_refresh;
    public boolean update;
    public String error_code;
    /**
     * Gson maps the JSON key error_msg onto this field.
     */
    @SerializedName("error_msg")
    public List<ErrorMsg> error_message;

    public boolean isSuccess() {
        return success;
    }

    public List<ErrorMsg> getErrorMessage() {
        return error_message;
    }

    public abstract T getData();

    public class ErrorMsg implements Serializable{
        public String id;
        public String descrizione;
    }

}
