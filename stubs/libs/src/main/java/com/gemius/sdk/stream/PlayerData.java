// Stand-in for the Gemius SDK's stream player data (not served by any registry).
package com.gemius.sdk.stream;

public class PlayerData {
}
