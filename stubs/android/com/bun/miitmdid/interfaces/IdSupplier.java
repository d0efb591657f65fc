// Stand-in for the MSA OAID SDK's id holder (com.bun.miitmdid), which is not served by Maven Central.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
