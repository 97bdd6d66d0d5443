// Stand-in for part of the identity SDK's OCR engine bindings (Smart Engines, a native engine that
// is not served and not rebuilt): the handle of one
// timing record of a recognition step.
package com.ixrerex.ocr.impl.smartEngines.swig;

public class OcrTimingRecord {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OcrTimingRecord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OcrTimingRecord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
