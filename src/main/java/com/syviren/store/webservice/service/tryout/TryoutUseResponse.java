/*
 * Holds the dt list of TryOutInfo records from the trial application, which
 * WSOTryoutUsePaicheNew.getResponse reads through getDt.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.entity.TryOutInfo;

import java.util.List;

/**
* @Description 试用
*/

class TryoutUseResponse  {
    List<TryOutInfo> dt;

    public List<TryOutInfo> getDt() {
        return dt;
    }

    public void setDt(List<TryOutInfo> dt) {
        this.dt = dt;
    }
}
