/*
 * Typed response whose payload is an UpdateCalciatoriData, kept in a private field and returned
 * unchanged by getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.UpdateCalciatoriData;

public class UpdateCalciatoriResponse extends BaseResponse<UpdateCalciatoriData> {

    private UpdateCalciatoriData data;

    @Override
    public UpdateCalciatoriData getData() {
        return data;
    }

}
