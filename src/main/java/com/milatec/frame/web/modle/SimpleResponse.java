package com.milatec.frame.web.modle;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
	private static final long serialVersionUID = -9173796407893698790L;
	public String flag;
	public String message;
	public Object data;

	/**
	 * Copies the three public fields into a new MilaTecResponse; the data object is shared by
	 * reference, not cloned.
	 */
	public MilaTecResponse toMilaTecResponse() {
		MilaTecResponse response = new MilaTecResponse();
		response.setFlag(flag);
		response.setMessage(message);
		response.setData(data);
		return response;
	}
	
}
