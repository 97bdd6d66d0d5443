/*
 * Runs a client-side secure channel handshake over a BLE link on its own thread, as a state
 * machine stepped by runStep. The steps are: send the part A request; read and verify the part A
 * response; send a signed part B request carrying a fresh nonce and public key; await the part B
 * response; then send the encrypted, signed channel authorization. Channel keys and proof material
 * come from the first ChannelInfo that keySource emits once the part A response is read.
 * createHandshake wraps the handshake in a Single that starts the thread on subscription, succeeds
 * with the SecurityContext and aborts on dispose. Failures, timeouts and outside disposal all go
 * through abortHandshake, which emits the error and tears down the link.
 */
package ble.connection;

import protocol.message.Frame;
import protocol.message.MessageFrame;
import protocol.message.ProofOfKnowledge;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import androidx.annotation.NonNull;

import de.sysalio.odm.techonlysdk.blesdk.internal.connection.FrameVersion;
import de.sysalio.odm.techonlysdk.common.logging.LoggerFactory;
import de.sysalio.odm.techonlysdk.common.logging.VelbeTiaLogger;
import de.sysalio.odm.techonlysdk.cryptosdk.internal.message_coding.opcodes.OpcodeV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.crypto.SecurityContext;

import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import link.BleLink;

import util.BytesFormatter;

import vehicle.connectivity.ChannelInfo;

/**
 * Performs the secure channel handshake over a BLE connection.
 */
public final class SecureChannelHandshake
{

	private final static VelbeTiaLogger LOGGER = LoggerFactory.getLogger( SecureChannelHandshake.class );
	
	/**
	 * Collects keys across the steps and is the value the Single succeeds with.
	 */
	private final SecurityContext securityContext;
	/**
	 * Refilled with fresh random bytes each time the part B payload is built.
	 */
	private final byte[] clientNonce = new byte[4];
	/**
	 * Two timers are needed because a java.util.Timer cannot schedule again once cancelled; each
	 * is cancelled when its response arrives or on abort.
	 */
	private final Timer partATimeoutTimer = new Timer();
	private final Timer partBTimeoutTimer = new Timer();
	/**
	 * Set from ChannelInfo in the part A response step and encoded in the authorization step; null
	 * before that.
	 */
	private ProofOfKnowledge keyMaterial;
	/**
	 * Both streams are nulled by abortHandshake, and readResponse checks inputStream for that.
	 */
	private InputStream inputStream;
	private OutputStream outputStream;
	// peer key received in the part A response
	private byte[] peerKey = null;
	/**
	 * First 8 bytes of the part A response payload; it is written first into the part B payload.
	 */
	private byte[] sessionId = null;
	private Thread receiveThread;
	private final BleLink connection;
	private final Observable<ChannelInfo> keySource;
	/**
	 * Set by startHandshake and cleared on abort or by onDisposed, so no error is sent to a
	 * cleared or disposed subscriber.
	 */
	private SingleEmitter<SecurityContext> observer;
	
	// Initial state is STATE_SEND
	private int handshakeState = 1;
	

	/**
	 * Only wires the streams and builds the receive thread; nothing is sent until startHandshake
	 * starts the thread.
	 */
	private SecureChannelHandshake( @NonNull final BleLink connection, @NonNull final FrameVersion version,
											  @NonNull final Observable<ChannelInfo> keySource ) throws KeyManagementException
	{
		inputStream = connection.getInputStream();
		outputStream = connection.getOutputStream();
		securityContext = new SecurityContext();
		this.keySource = keySource;

		// Kept to dispose the connection when the handshake is aborted
		this.connection = connection;

		// Declare anonymous thread to run the handshake run loop
		receiveThread = new Thread()
		{
			@Override
			public void run()
			{
				// Each pass runs one state step; the loop ends once aborted is set, either by
				// abortHandshake or by the STATE_DONE step.
				while ( !aborted.get() )
				{
					try
					{
						// Steps are run only for VERSION_2.
						switch ( version )
						{
							case VERSION_2:
								runStep();
								break;
							default:
								break;
						}
					}
					catch ( GeneralSecurityException | IOException | RuntimeException | InterruptedException e )
					{
						// Any step failure, including runtime errors such as a buffer overflow or
						// a failed cast, ends the handshake through the common abort path.
						abortHandshake( e );
					}
				}
			}

		};
	}

	/**
	 * Field initializers run before the constructor body, so aborted exists before the receive
	 * thread is built even though it is declared later.
	 */
	private final AtomicBoolean aborted = new AtomicBoolean( false );


	private void abortHandshake( final Exception e )
	{
		if(e != null)
		{
			LOGGER.info( "Abort Handshake called with exception:", e );
		} else {
			LOGGER.debug("Abort Handshake called without exception. Dumping stacktrace", new Throwable());
		}
		// getAndSet lets only the first caller perform the teardown, whether that call comes from
		// the receive thread, a timer thread or dispose.
		if ( aborted.getAndSet( true ) )
		{
			LOGGER.trace( "Call to abort ignored because the handshake is already aborted" );
			return;
		}
		
		// Cancel the handshake
		LOGGER.info( "Aborting handshake" );
		handshakeState = STATE_CANCELLED;
		
		// observer is already null after onDisposed, so a disposed subscriber gets no error.
		if ( observer != null )
		{
			observer.onError( e );
		}
		observer = null;

		// Cancel the timers
		partATimeoutTimer.cancel();
		partATimeoutTimer.purge();
		partBTimeoutTimer.cancel();
		partBTimeoutTimer.purge();
		
		// Dispose stream and connection
		connection.dispose();
		// Nulling the streams makes a later readResponse return null instead of reading.
		inputStream = null;
        outputStream = null;

		if ( receiveThread != null )
		{
			LOGGER.debug( "Close receiving thread" );
			// The interrupt wakes the thread if it is waiting on keySource; the while check then
			// sees aborted and exits.
			receiveThread.interrupt();
			receiveThread = null;
		}
	}


	/**
	 * Only a null frame fails here; a non-null part B response is accepted without checking its
	 * payload.
	 */
	private void onPartBResponse( final Frame frame )
	{
		if ( frame == null )
		{
			abortHandshake( new IllegalStateException( "Didn't get SECURE_CHANNEL_PART_B_RESPONSE" ) );
		} else {
			handshakeState = STATE_AUTH_SEND;
		}
	}

	/**
	 * The signature check uses the keys that runStep loads into securityContext just before this
	 * call. On success the payload splits into an 8-byte session id and the peer key, which is all
	 * the remaining bytes.
	 */
	private void handlePartAResponse( final Frame frame ) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException
	{
		if ( frame == null )
		{
			abortHandshake( new IllegalStateException( "Didn't get SECURE_CHANNEL_PART_A_RESPONSE" ) );
		}
		else if ( !securityContext.verify( frame.getData(), frame.getSignature() ) )
		{
			abortHandshake( new IllegalStateException(  "Signature of SECURE_CHANNEL_PART_A_RESPONSE could not be verified" ) );
		} else {
			final byte[] payload = frame.getPayload();

			sessionId = ByteUtils.subArray( payload, 0, 8 );
			peerKey = ByteUtils.subArray( payload, 8 );
			handshakeState = STATE_PART_B_SEND;
		}
	}

	/**
	 * Returns null after aborting when the key exchange fails; runStep then returns without
	 * sending.
	 */
	private byte[] buildPartBPayload() throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException
	{
		new SecureRandom().nextBytes( clientNonce );
		final byte[] keyBytes = securityContext.generatePublicKeyEncoded();
		final boolean success = securityContext.performKeyExchangeWithEncodedKey( peerKey, clientNonce );
		
		if ( !success )
		{
			abortHandshake( new IllegalArgumentException( "Can't save established keys" ) );
			return null;
		}

		// 77 bytes: 8 session id + 4 nonce + 1 marker byte + 64 bytes of encoded key. A longer key
		// makes put throw BufferOverflowException, which the run loop turns into an abort; a
		// shorter one leaves trailing zero bytes.
		final int size = clientNonce.length + 73;
		return ByteBuffer.allocate( size ).put( sessionId ).put( clientNonce ).put( (byte) 0x04 ).put( keyBytes ).array();
	}
	
	/**
	 * State values in step order; handshakeState starts at STATE_SEND.
	 */
	private static final int STATE_SEND = 1;
	private static final int STATE_PART_A_RESPONSE = 2;
	private static final int STATE_PART_B_SEND = 3;
	private static final int STATE_PART_B_RESPONSE = 4;
	private static final int STATE_AUTH_SEND = 5;
	private static final int STATE_DONE = 6;
	private static final int STATE_CANCELLED = 7;

	/**
	 * Evaluated only lazily by the trace log supplier.
	 */
	private Object getChannelAuthDebug()
	{
		return BytesFormatter.format( keyMaterial.encodeWithoutSignatureLength() );
	}
	
	private Object getHandshakeState() {
		return handshakeState;
	}

	/**
	 * Runs on subscription; a thread can start only once, so the Single from createHandshake
	 * supports a single subscription.
	 */
	private static void startHandshake( final SecureChannelHandshake handshake, final SingleEmitter observer )
	{
		handshake.receiveThread.start();
		handshake.observer = observer;
	}

	/**
	 * Clears the observer before aborting so the disposed subscriber receives no onError, and
	 * passes null, which abortHandshake logs with a stack trace.
	 */
	private static void onDisposed( final SecureChannelHandshake handshake )
	{
		LOGGER.warn( "Connection was disposed from outside the Handshake, unable to complete it" );
		handshake.observer = null;
		handshake.abortHandshake( null );
	}

	/**
	 * Does nothing once aborted; the next loop pass then runs the STATE_DONE step, which sets
	 * aborted to end the thread.
	 */
	private void completeHandshake()
	{
		if ( !aborted.get() )
		{
			handshakeState = STATE_DONE;
			
			if ( observer != null )
			{
				observer.onSuccess( securityContext );
			}
			else
			{
				LOGGER.error( "Could not notify handshake success because observer is null" );
			}
		}
	}

	private void runStep() throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableEntryException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
		LOGGER.info( "Handshake stage: {}", handshakeState );
	    
		switch ( handshakeState )
	    {
			case STATE_SEND:
				// No content required for this handshake step
				final byte[] bytes = OpcodeV2.SECURE_CHANNEL_PART_A_REQUEST.createFrame( null ).build();
				LOGGER.info( "Sending SECURE_CHANNEL_PART_A_REQUEST" );
				outputStream.write( bytes );
				// The timeout is armed after writing; readResponse cancels it when a part A
				// response arrives in the awaiting state.
				schedulePartATimeout();
				
				// Waiting for result
				handshakeState = STATE_PART_A_RESPONSE;
				return;

			case STATE_PART_A_RESPONSE:
				// A null result (wrong opcode, null decode or disposed stream) is still passed on,
				// and handlePartAResponse aborts on it after keySource has been read.
				final MessageFrame messageFrame = readResponse();

				// Blocks until the channel info is available; an interruption
				// wrapped in a RuntimeException is rethrown as InterruptedException
				LOGGER.info( "Retrieving necessary data to complete connection" );
				final ChannelInfo channelInfo;
				try
				{
					channelInfo = keySource.blockingIterable().iterator().next();
				}
				catch ( RuntimeException e )
				{
					if ( e.getCause() instanceof InterruptedException )
					{
						throw (InterruptedException) e.getCause();
					}
					else
					{
						throw e;
					}
				}
				LOGGER.info( "Obtained necessary data" );
				// Keys are loaded before handlePartAResponse so its signature check can use this
				// securityContext.
				securityContext.restorePeerPublicKey( channelInfo.getChannelKey() );
				securityContext.setSigningKey( channelInfo.getClientKey() );
				keyMaterial = channelInfo.getProofOfKnowledge();
				handlePartAResponse( messageFrame );
				return;

			case STATE_PART_B_SEND:
				final byte[] partBPayload = buildPartBPayload();
				// Null means buildPartBPayload has already aborted.
				if ( partBPayload == null )
				{
					return;
				}

				final Frame partBRequest = OpcodeV2.SECURE_CHANNEL_PART_B_REQUEST.createFrame( partBPayload );
				// The signature covers the frame's data and is attached before build.
				final byte[] signature = securityContext.sign( partBRequest.getData() );
				partBRequest.setSignature( signature );
				final byte[] data = partBRequest.build();
				outputStream.write( data );
				schedulePartBTimeout();
				
				// Waiting for result
				handshakeState = STATE_PART_B_RESPONSE;
				return;
				
			case STATE_PART_B_RESPONSE:
				final MessageFrame response = readResponse();
				onPartBResponse(response);
				return;
				
			case STATE_AUTH_SEND:
		    	LOGGER.info( "Handshake preparing ChannelAuthorization message. Unencrypted payload has size {}", keyMaterial.encodeWithoutSignatureLength().length );
		    	LOGGER.trace( "ChannelAuthorization payload is {}", () -> getChannelAuthDebug());
		    	
		    	final byte[] encryptedKeyMaterial = securityContext.encrypt( keyMaterial.encodeWithoutSignatureLength() );
		    	final Frame channelAuthRequest = OpcodeV2.CHANNEL_AUTHORIZATION.createFrame( encryptedKeyMaterial );

		    	// This signature is over the unencrypted encoding, not over encryptedKeyMaterial.
		    	final byte[] channelAuthSignature = securityContext.sign( keyMaterial.encodeWithoutSignatureLength() );
		    	channelAuthRequest.setSignature( channelAuthSignature );

		    	LOGGER.info( "Sending CHANNEL_AUTHORIZATION" );
		    	outputStream.write( channelAuthRequest.build() );
		    	// No reply is awaited for the authorization; success is reported right after
		    	// writing.
		    	completeHandshake();
				return;

			case STATE_DONE:
				// Ends the run loop, then falls through to return.
				aborted.set( true );
			case STATE_CANCELLED:
				return;
			
			default:
		    	abortHandshake( new IllegalStateException(  "Illegal state for Handshake was reached" ) );
		    	return;
	    }
    }


	/**
	 * Returns a frame only when its opcode matches the state awaiting it, cancelling that state's
	 * timer; anything else yields null, which the callers turn into an abort. An opcode that is
	 * not OpcodeV2 fails the cast with a ClassCastException, which also ends in an abort.
	 */
	private MessageFrame readResponse() throws IOException
	{
		if ( inputStream == null )
		{
			LOGGER.warn( "cannot read input: inputStream was null!" );
			return null;
		}
		
		LOGGER.debug( "Reading input" );
        final MessageFrame messageFrame = MessageFrame.decode( inputStream );
        if ( messageFrame == null )
        {
            LOGGER.debug( "Received message was null" );
            return null;
        }

		final OpcodeV2 opcode = (OpcodeV2) messageFrame.getOpcode();
        if ( opcode == OpcodeV2.SECURE_CHANNEL_PART_A_RESPONSE
           && handshakeState == STATE_PART_A_RESPONSE )
        {
            partATimeoutTimer.cancel();
            partATimeoutTimer.purge();
			return messageFrame;
        }
        
        if ( opcode == OpcodeV2.SECURE_CHANNEL_PART_B_RESPONSE
	           && handshakeState == STATE_PART_B_RESPONSE )
        {
            partBTimeoutTimer.cancel();
            partBTimeoutTimer.purge();
            return messageFrame;
        }
        
        LOGGER.debug( "Illegal received msg-type={}", () -> messageFrame.getOpcode() );
        LOGGER.debug( "State of handshake was: state={}", () -> getHandshakeState() );
		return null;
	}


	/**
	 * Fires on the timer's own thread after 20000 ms unless cancelled; abortHandshake then
	 * interrupts the receive thread.
	 */
	private void schedulePartATimeout()
	{
        partATimeoutTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                LOGGER.error("Waiting for secureChannelPartAResponse for more than {} ms",
                             20000);
                abortHandshake(new IOException("Waiting for secureChannelPartAResponse for more than 20000 ms"));
            }
        }, 20000L);
	}

	/**
	 * Works the same as the part A timeout, on the separate part B timer.
	 */
	private void schedulePartBTimeout()
	{
        partBTimeoutTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                LOGGER.error("Waiting for secureChannelPartBResponse for more than {} ms",
                             20000);
                abortHandshake(new IOException("Waiting for secureChannelPartBResponse for more than 20000 ms"));
            }
        }, 20000L);
	}

	/**
     * Creates a handshake that starts when subscribed and is aborted when disposed.
     */
    public static Single<SecurityContext> createHandshake( @NonNull final BleLink connection,
                                                                @NonNull final FrameVersion version,
                                                                @NonNull final Observable<ChannelInfo> keySource ) throws KeyManagementException
    {
		// The handshake is built on this call, before any subscription; its thread starts only on
		// subscribe.
		final SecureChannelHandshake handshake = new SecureChannelHandshake( connection, version, keySource );

        return Single.<SecurityContext>create( observer ->
        {
            startHandshake( handshake, observer );
        } ).doOnDispose( () ->
        {
            onDisposed( handshake );
        } );
    }

}
