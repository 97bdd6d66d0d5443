/*
 * Wraps a native point object held only by its address in swigCPtr; the public constructors get
 * that address from jniInterfaceJNI and own it, the getters read coordinates through it, and
 * delete releases it.
 */
package com.ixrerex.ocr.impl.smartEngines.swig;

public class OcrPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OcrPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OcrPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the address so a second call,
   * including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniInterfaceJNI.delete_OcrPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public int getX() { return jniInterfaceJNI.OcrPoint_getX(swigCPtr, this); }

  public int getY() { return jniInterfaceJNI.OcrPoint_getY(swigCPtr, this); }

  public OcrPoint(int x, int y) {
    this(jniInterfaceJNI.new_OcrPoint__SWIG_0(x, y), true);
  }

  public OcrPoint(int x) {
    this(jniInterfaceJNI.new_OcrPoint__SWIG_1(x), true);
  }

  public OcrPoint() {
    this(jniInterfaceJNI.new_OcrPoint__SWIG_2(), true);
  }

}
