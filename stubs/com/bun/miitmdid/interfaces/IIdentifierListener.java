// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): told whether the
// device supports OAID. No MSA service exists here, so the stand-in never reports support.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
