// Stand-in for the MSA OAID SDK's callback interface (com.bun.miitmdid), which is not served by Maven Central.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier idSupplier);
}
