/*
 * Holds a native sequence of OcrTimingRecord entries behind the address in swigCPtr and forwards
 * each operation to jniInterfaceJNI. Objects made by the public constructors own that memory,
 * while those made with cMemoryOwn false only borrow it.
 */
package com.ixrerex.ocr.impl.smartEngines.swig;

public class OcrTimingRecordVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OcrTimingRecordVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OcrTimingRecordVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and clears the owning flag before the native free, so repeated calls, concurrent
   * calls and the later finalize free the memory only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniInterfaceJNI.delete_OcrTimingRecordVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void add(OcrTimingRecord x) { jniInterfaceJNI.OcrTimingRecordVector_add(swigCPtr, this, OcrTimingRecord.getCPtr(x), x); }

  public long capacity() { return jniInterfaceJNI.OcrTimingRecordVector_capacity(swigCPtr, this); }

  public void clear() { jniInterfaceJNI.OcrTimingRecordVector_clear(swigCPtr, this); }

  /**
   * Wraps the element's native address without ownership, so deleting the result frees nothing;
   * the int index reaches native code with no check on the Java side.
   */
  public OcrTimingRecord get(int i) { return new OcrTimingRecord(jniInterfaceJNI.OcrTimingRecordVector_get(swigCPtr, this, i), false); }

  public boolean isEmpty() { return jniInterfaceJNI.OcrTimingRecordVector_isEmpty(swigCPtr, this); }

  public void reserve(long n) { jniInterfaceJNI.OcrTimingRecordVector_reserve(swigCPtr, this, n); }

  public void set(int i, OcrTimingRecord val) { jniInterfaceJNI.OcrTimingRecordVector_set(swigCPtr, this, i, OcrTimingRecord.getCPtr(val), val); }

  public long size() { return jniInterfaceJNI.OcrTimingRecordVector_size(swigCPtr, this); }

  public OcrTimingRecordVector() {
    this(jniInterfaceJNI.new_OcrTimingRecordVector__SWIG_0(), true);
  }

  public OcrTimingRecordVector(long n) {
    this(jniInterfaceJNI.new_OcrTimingRecordVector__SWIG_1(n), true);
  }

}
