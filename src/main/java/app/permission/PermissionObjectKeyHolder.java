/*
 * Turns raw permission key bytes into a parsed form: PermissionKeyContainer splits the bytes, the
 * payload is parsed as a PermissionObjectKey protobuf and its vehicle id extracted, and the
 * measurement passed in is kept beside them. Construction fails on malformed input, so every
 * holder has a parsed proto. The getters hand out copies of the arrays and a rebuilt proto, so
 * callers cannot change what the holder stores.
 */
package app.permission;

import com.google.protobuf.InvalidProtocolBufferException;

import de.sysalio.odm.proto.PermissionObjectKeyOuterClass;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.internal.exception.InternalVelbeTiaException;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PermissionObjectKeyHolder {
  private static final VelbeTiaLogger logger = LoggerFactory.getLogger(PermissionObjectKeyHolder.class);

  private final byte[] rawKey;
  private final PermissionKeyContainer keyContainer;
  private final PermissionObjectKeyOuterClass.PermissionObjectKey keyProto;
  private final byte[] vehicleId;
  private final byte[] measurement;

  public PermissionObjectKeyHolder(byte[] permissionKey, byte[] measurement) {
    try {
      this.rawKey = permissionKey;
      this.keyContainer = new PermissionKeyContainer(permissionKey);
      // A payload that is not valid protobuf becomes an InternalVelbeTiaException. A too-short key
      // or bad length field throws IllegalArgumentException from the container instead.
      this.keyProto = PermissionObjectKeyOuterClass.PermissionObjectKey.parseFrom(this.keyContainer.getPayload());
      // Protobuf bytes fields default to empty, so a payload without a vehicle id gives an empty
      // array here rather than null.
      this.vehicleId = this.keyProto.getVehicleId().toByteArray();
      this.measurement = measurement;
    } catch (InvalidProtocolBufferException e) {
      logger.error("Could not parse permission object key", e);
      throw new InternalVelbeTiaException("Could not parse permission object key", e);
    }
  }

  public byte[] getVehicleIdBytes() {
    return Arrays.copyOf(this.vehicleId, this.vehicleId.length);
  }

  public PermissionObjectKeyOuterClass.PermissionObjectKey getKeyProto() {
    return PermissionObjectKeyOuterClass.PermissionObjectKey.newBuilder(this.keyProto).build();
  }

  public byte[] getPayloadBytes() {
    return Arrays.copyOf(this.keyContainer.getPayload(), this.keyContainer.getPayload().length);
  }

  public byte[] getMeasurementBytes() {
    return Arrays.copyOf(this.measurement, this.measurement.length);
  }

  public byte[] getSequenceBytes() {
    // ByteBuffer writes big-endian by default, so sequence 0x0102 becomes the bytes 1, 2; only the
    // low 16 bits are kept.
    return ByteBuffer.allocate(2).putShort(this.keyContainer.getSequence().shortValue()).array();
  }

  public byte[] getSignatureBytes() {
    return Arrays.copyOf(this.keyContainer.getSignature(), this.keyContainer.getSignature().length);
  }

  public byte[] getRawKeyBytes() {
    return Arrays.copyOf(this.rawKey, this.rawKey.length);
  }
}
