/*
 * Response whose result items are Project entities; its serialVersionUID value matches
 * GetUrlResponse and the login and soft result classes.
 */
package com.syviren.store.webservice.service;

import com.syviren.store.entity.Project;

class GetProjectsRepsonse extends WSOResponse<Project> {

	private static final long serialVersionUID = 4014656977827225041L;
	
}
