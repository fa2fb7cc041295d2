package com.lanvezo.ott.beans;

/**
 * Outcome of JsonUtils.checkJsonValid: whether the text parsed (valid), whether Response and
 * Header were found (completed), the header's RC and RM, whether RC counts as success (retOK),
 * and the Body object.
 */
public class JsonResult {
	/**
	 * All flags start false and retCode starts at -1, so a result left unfilled counts as neither
	 * valid nor OK.
	 */
	private boolean valid = false;
	private boolean completed = false;
	/**
	 * Stored on its own, not derived from retCode here; setRetCode does not change it.
	 */
	private boolean retOK = false;
	private int retCode = -1;
	private String retMsg = "";
	private Object obj = null;

	public boolean isValid() {
		return valid;
	}
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	public boolean isCompleted() {
		return completed;
	}
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	public boolean isRetOK() {
		return retOK;
	}
	public void setRetOK(boolean retOK) {
		this.retOK = retOK;
	}
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
}
