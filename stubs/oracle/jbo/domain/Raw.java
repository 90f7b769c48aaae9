// Stand-in for the business-components framework's raw-bytes domain (host framework): shown as hex.
package oracle.jbo.domain;

public class Raw
{
  private final byte[] mBytes;

  public Raw(byte[] bytes)
  {
    mBytes = bytes.clone();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (byte b : mBytes)
      sb.append(String.format("%02X", b));
    return sb.toString();
  }
}
