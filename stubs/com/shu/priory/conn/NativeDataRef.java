// Stand-in for the iFLYTEK ad SDK (com.shu.priory, not served by any registry): the data of one
// native ad.
package com.shu.priory.conn;

public class NativeDataRef {
}
