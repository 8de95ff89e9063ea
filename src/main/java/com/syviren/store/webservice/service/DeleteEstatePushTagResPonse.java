/*
 * Response type for DeleteEstatePushTag, with its result items left untyped as Object.
 */
package com.syviren.store.webservice.service;

class DeleteEstatePushTagResPonse extends WSOResponse<Object> {
}
