/*
 * Pairs each result with a fixed integer from getCode: UNDEFINED -1, USER 0, AUTO 1.
 */
package alvarix.vehicle;

public enum SyveFenSuccessResult {
	UNDEFINED(-1),
	USER(0),
	AUTO(1);
	
	private int code = -1;
	
	private SyveFenSuccessResult(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
}
