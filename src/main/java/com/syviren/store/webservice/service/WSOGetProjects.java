/*
 * Downloads the project list through the "GetProjects" web method. reqData signs a request built
 * from a random nonce and the signed-in user's token, then calls the service. getList afterwards
 * exposes the stored result's project list. The parser leaves status mapping to the shared
 * WSOResponseParser.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.SystemEnv;
import com.syviren.store.entity.Project;
import com.syviren.store.webservice.SimpleWebService;
import com.syviren.store.webservice.WSMethod;
import com.syviren.store.webservice.WSOBase;
import com.syviren.store.webservice.WSOResponseParser;
import com.syviren.store.webservice.WSResult;

import java.util.List;
import java.util.UUID;

/**
 * http://tempuri.org/GetProjects
 */
public class WSOGetProjects extends WSOBase<GetProjectsRepsonse> {
    private WSMethod method;
    private SimpleWebService.IParser<GetProjectsRepsonse> parser;

    public WSOGetProjects() {
        method = new WSMethod("http://tempuri.org/", "GetProjects");
        parser = new SimpleWebService.IParser<GetProjectsRepsonse>() {

            @Override
            public WSResult.WSResultItem.ItemStatus parse(GetProjectsRepsonse repsonse) {
                return WSOResponseParser.parse(repsonse);
            }
        };
    }

    @Override
    protected WSMethod getMethod() {
        return method;
    }

    @Override
    protected SimpleWebService.IParser<GetProjectsRepsonse> getParser() {
        return parser;
    }

    public void reqData() {
        GetProjectsRequest request = new GetProjectsRequest();
        request.nonce = UUID.randomUUID().toString();
        request.from = "xiaomaibu";
        request.token=SystemEnv.getUser().getToken();
        // The token is assigned before the key is computed, so getParams can read it.
        request.Md5Key = getMd5Key(request.getParams());
        callService(request);
    }

    /**
     * Unlike the single-record services, this returns the whole Result list reference without
     * copying or choosing an entry. It may be null, either because no result is stored or because
     * the response held no list.
     */
    public List<Project>getList(){
    	List<Project> list = null;
    	GetProjectsRepsonse gpr = getResult();
    	if(gpr != null){
    		list = gpr.Result;
    	}
    	return list;
    }
}
