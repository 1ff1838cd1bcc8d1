/*
 * Typed response whose payload is an UpdateArticoliData, stored in a private field and returned
 * unchanged by getData.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.http.response;

import it.lanrirel.guida_asta_fantagazzetta.app.http.response.bean.UpdateArticoliData;

public class UpdateArticoliResponse extends BaseResponse<UpdateArticoliData> {

    private UpdateArticoliData data;

    @Override
    public UpdateArticoliData getData() {
        return data;
    }

}
