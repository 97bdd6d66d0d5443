/*
 * Wraps a native list of OcrQuadrangle values reached through the address in swigCPtr, forwarding
 * every operation to jniInterfaceJNI together with this object. Elements cross the boundary as
 * native addresses taken with OcrQuadrangle.getCPtr. The owning flag makes sure only a wrapper
 * built by a public constructor frees the list, and only once.
 */
package com.ixrerex.ocr.impl.smartEngines.swig;

public class OcrQuadrangleVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OcrQuadrangleVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, which is the address add and set then pass to native code for a null
   * argument.
   */
  protected static long getCPtr(OcrQuadrangleVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniInterfaceJNI.delete_OcrQuadrangleVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void add(OcrQuadrangle x) { jniInterfaceJNI.OcrQuadrangleVector_add(swigCPtr, this, OcrQuadrangle.getCPtr(x), x); }

  public long capacity() { return jniInterfaceJNI.OcrQuadrangleVector_capacity(swigCPtr, this); }

  public void clear() { jniInterfaceJNI.OcrQuadrangleVector_clear(swigCPtr, this); }

  /**
   * The result is built with ownership false, so calling delete on it only zeroes its own address
   * and frees nothing; the element's memory stays with this list.
   */
  public OcrQuadrangle get(int i) { return new OcrQuadrangle(jniInterfaceJNI.OcrQuadrangleVector_get(swigCPtr, this, i), false); }

  public boolean isEmpty() { return jniInterfaceJNI.OcrQuadrangleVector_isEmpty(swigCPtr, this); }

  public void reserve(long n) { jniInterfaceJNI.OcrQuadrangleVector_reserve(swigCPtr, this, n); }

  public void set(int i, OcrQuadrangle val) { jniInterfaceJNI.OcrQuadrangleVector_set(swigCPtr, this, i, OcrQuadrangle.getCPtr(val), val); }

  public long size() { return jniInterfaceJNI.OcrQuadrangleVector_size(swigCPtr, this); }

  public OcrQuadrangleVector() {
    this(jniInterfaceJNI.new_OcrQuadrangleVector__SWIG_0(), true);
  }

  public OcrQuadrangleVector(long n) {
    this(jniInterfaceJNI.new_OcrQuadrangleVector__SWIG_1(n), true);
  }

}
