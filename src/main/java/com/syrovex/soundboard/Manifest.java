package com.syrovex.soundboard;

public final class Manifest {
  /**
   * The name carries the application ID, so each flavor defines its own permission.
   */
  public static final class permission {
    /**
     * permission to send message to the device
     */
    public static final String C2D_MESSAGE = "com.syrovex.soundboard.mrkrabs.permission.C2D_MESSAGE";
  }
}
