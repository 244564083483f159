// Stand-in for the Kuaishou ad/content SDK (com.kwad.sdk, not served by any registry): how an ad
// video plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
