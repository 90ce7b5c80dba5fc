/*
 * Parses a serialized XChaCha20-Poly1305 key. The steps are to check the type URL, decode the
 * protobuf with an empty extension registry, accept only version 0, and map the output prefix type
 * to a parameter variant. The key bytes are then wrapped using the shared access instance, and the
 * id requirement is carried over. As an Rx function it also maps a bucketed period to its
 * calendar's Date.
 */
package app.bridge;

import aead.XChaChaKey;
import aead.XChaChaParameters;
import app.binding.KeyHandle;
import rx.functions.Func1;
import keyaccess.KeyAccess;
import keyparse.KeyParser;
import keyparse.KeySerialization;
import keyproto.XChaChaKeyProto;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;

import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;

import com.google.android.exoplayer2.util.ListenerSet;

public final class XChaCha20KeyParser implements ListenerSet.Event, KeyParser.ParseFunction, Func1 {

  @Override
  public void invoke(Object obj) {
    ((PlayerAnalyticsListener) obj).getClass();
  }

  @Override
  public keyparse.ParsedKey parse(KeySerialization serialization) throws GeneralSecurityException {
    KeyAccess access = KeyAccess.INSTANCE;
    // A wrong type URL throws IllegalArgumentException rather than GeneralSecurityException, so it
    // escapes callers that catch only the latter.
    if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
      throw new IllegalArgumentException(
          "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
    }
    try {
      XChaChaKeyProto key = XChaChaKeyProto.parseFrom(serialization.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
      // Any nonzero version is rejected. For example, a version 1 key throws here after decoding.
      if (key.getVersion() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      OutputPrefixType prefixType = serialization.outputPrefixType;
      // Ordinal 1 gives TINK, ordinals 2 and 4 give CRUNCHY, and 3 gives NO_PREFIX. Any other
      // ordinal throws with the enum's protobuf number.
      int ordinal = prefixType.ordinal();
      XChaChaParameters.Variant variant;
      if (ordinal == 1) {
        variant = XChaChaParameters.Variant.TINK;
      } else if (ordinal == 2) {
        variant = XChaChaParameters.Variant.CRUNCHY;
      } else if (ordinal == 3) {
        variant = XChaChaParameters.Variant.NO_PREFIX;
      } else {
        if (ordinal != 4) {
            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
        variant = XChaChaParameters.Variant.CRUNCHY;
      }
      // The id requirement passes through unchanged, and the raw key bytes are wrapped through
      // KeyHandle.fromBytes.
      return XChaChaKey.create(variant,
          KeyHandle.fromBytes(key.getKeyValue().q(),
              access),
          serialization.idRequirement);
    } catch (InvalidProtocolBufferException unused) {
      // A malformed protobuf becomes a GeneralSecurityException that carries only this fixed
      // message.
      throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
    }
  }

  @Override
  public Object call(Object obj) {
    // Returns the calendar's time as a Date. A null period throws NullPointerException.
    return ((BucketedPeriod) obj).getCalendar().getTime();
  }
}
