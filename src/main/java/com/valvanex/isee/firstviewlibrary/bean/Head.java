package com.valvanex.isee.firstviewlibrary.bean;

/**
 * 名称：Head
 * 描述：请求报文头 {"header":{userId, session, ...}}
 */
public class Head {
	public Header header;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public static class Header {
		public String userId;
		public String session;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getSession() {
			return session;
		}

		public void setSession(String session) {
			this.session = session;
		}
	}
}
