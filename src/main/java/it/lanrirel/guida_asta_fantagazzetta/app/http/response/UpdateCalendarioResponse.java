/*
 * Typed response whose payload is an UpdateCalendarioData, kept in a private field and returned
 * unchanged by getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.UpdateCalendarioData;

public class UpdateCalendarioResponse extends BaseResponse<UpdateCalendarioData> {


    private UpdateCalendarioData data;

    @Override
    public UpdateCalendarioData getData() {
        return data;
    }
}
