// Stand-in for the novel reader's client (com.dragon.reader.lib, not served by any registry): only
// named as a type by the tree.
package com.dragon.reader.lib;

public class ReaderClient {
}
