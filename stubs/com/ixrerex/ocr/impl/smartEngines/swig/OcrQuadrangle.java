// Stand-in for part of the identity SDK's OCR engine bindings (Smart Engines, a native engine that
// is not served and not rebuilt): the handle of one
// quadrangle found on a page.
package com.ixrerex.ocr.impl.smartEngines.swig;

public class OcrQuadrangle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OcrQuadrangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OcrQuadrangle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
