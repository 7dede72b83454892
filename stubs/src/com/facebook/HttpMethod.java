// Stand-in for the Facebook SDK (not served): the HTTP method of a Graph request.
package com.facebook;

public enum HttpMethod {
	GET, POST
}
