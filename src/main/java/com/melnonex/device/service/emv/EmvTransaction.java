/*
 * Runs one EMV card transaction as a step machine over the encrypted kernel exchange. accept
 * builds the request in fillRequest from the card types the card reader last reported, the amounts
 * and the online flag. processNextStep then picks each step, sends its readMode through
 * kernelService, and hands the reply to that step's StepHandler. The handler's process() calls
 * back into processNextStep, completeTransaction, endTransaction or abortWithError. Listener
 * callbacks run on the shared static executor through small Runnable tasks. currentStep,
 * kernelResult and online are shared with the handlers.
 */
package com.melnonex.device.service.emv;

import com.pos.api.Device;
import com.pos.api.DeviceType;
import com.d.c.d.a.crypto.KeyDerivation;
import com.d.c.d.a.crypto.KeyInfo;
import com.d.c.d.a.tlv.CardData;
import com.d.c.d.a.tlv.DefaultCardData;
import com.d.c.d.a.tlv.ErrorCodeException;
import com.d.c.d.a.tlv.KeyParams;
import com.d.c.d.a.tlv.NumberSink;
import com.d.c.d.a.tlv.TlvException;
import com.d.c.d.a.tlv.TlvListener;
import com.d.c.log.Logger2;
import com.d.c.log.LoggerFactory;
import com.melnonex.device.service.reader.CardReadService;
import com.pay.serial.IntegerSerializer;
import com.d.b.a.keys.KeyTypeTable;
import com.sdk.core.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class  EmvTransaction implements NumberSink {


    /**
     * Holds at most 10 tasks. The pool adds threads beyond its 5 core threads only when this queue
     * is full. With 64 threads busy and the queue full, execute throws RejectedExecutionException.
     */
    private static final BlockingQueue<Runnable> workQueue = new
            LinkedBlockingQueue<Runnable>(10);

    private static final ThreadFactory threadFactory = new EmvThreadFactory();

    /**
     * Shared by every transaction and used by StepHandler for retries. Idle threads above the core
     * five end after 1 second.
     */
    final static ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 64, 1L,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    TlvListener listener;

    static  Logger2 logger = LoggerFactory.getLogger(EmvTransaction.class);

    /**
     * Gives the readMode value for each step that processNextStep can reach through findNextStep:
     * READ_CARD, SELECT_APP, READ_DATA and PROCESSING. Any step with no entry makes
     * processNextStep throw.
     */
    private static Map<EmvStep, Integer> stepCodes = new HashMap<EmvStep, Integer>();

    /**
     * Static and set once at class load; fillRequest builds the reduced IC list per request
     * without changing it.
     */
    private static byte[] contextTags;

    static {
        stepCodes.put(EmvStep.READ_CARD, 0);
        stepCodes.put(EmvStep.SELECT_APP, 1);
        stepCodes.put(EmvStep.READ_DATA, 4);
        stepCodes.put(EmvStep.PROCESSING, 6);

        // Computed once at class load from CardData's field tags. Contactless cards send this list
        // unchanged.
        contextTags = EmvKernelService.encodeTags(CardData.getFieldTags(CardData.class));
        logger.debug("trans context:" + ByteUtil.toHex(contextTags));
    }

    /**
     * Latest decrypted kernel reply. Each exchange takes it as input and replaces it, and the
     * handlers read it for their process codes.
     */
    CardData kernelResult = null;

    /**
     * The synchronized blocks below lock on whichever EmvStep object this field holds when they
     * enter.
     */
    volatile EmvStep currentStep = EmvStep.IDLE;


    /**
     * Keyed by step, so the second initStepHandlers call from the public constructor replaces the
     * four handlers rather than adding more.
     */
    private final Map<EmvStep, Step> stepHandlers = new HashMap<EmvStep, Step>();

    private Device device;


    private EmvKernelService kernelService;

    /**
     * Set by fillRequest and set to true by StepHandler on process code 3 during PROCESSING. It
     * decides whether PROCESSING moves to ISSUER_AUTH or FINISHED.
     */
    boolean online = false;

    /**
     * Required by handleIssuerResponse, which throws a TlvException when this is null.
     */
    private DefaultCardData flowParams;

    private EmvCardData emvData;

    /**
     * Kept by reference and reordered in place each time findNextStep sorts it.
     */
    private List<EmvStep> allowedSteps = new ArrayList<EmvStep>();


    private EmvTransaction(Device device,
                           TlvListener listener) {
        this.listener = listener;
        this.device = device;
        // The COMMON_EMV module must be an EmvKernelService or the cast throws.
        this.kernelService = (EmvKernelService) device.open(DeviceType
                .COMMON_EMV);
        initStepHandlers();
    }

    EmvTransaction(Device device, TlvListener listener,
                   List<EmvStep> steps) {
        this(device, listener);
        this.allowedSteps = steps;
        initStepHandlers();
    }

    /**
     * Rounds half up to two decimals, then multiplies by 100 to get minor units. Example: 12.345
     * becomes 12.35, then 1235.00, then "1235". Results above 999999999999, the largest 12-digit
     * value, throw IllegalArgumentException.
     */
    private String formatAmount(BigDecimal amount) {
        BigDecimal cents = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal finalValue = cents.multiply(new BigDecimal("100"));
        long intCents = finalValue.toBigInteger().longValue();
        if (intCents > 999999999999l)
            throw new IllegalArgumentException("amt out of range:" +
                    intCents);
        return Long.toString(intCents);
    }


    /**
     * The error is always reported in the finally block, even if stopping the kernel fails; that
     * failure is only logged. If the step is already FINISHED, no end flag is sent again.
     */
    void abortWithError(Exception error) {
        try {
            stopKernel(false);
        } catch (Exception e) {
            logger.error("invoke emv finish command failed!",e);
        } finally {
            notifyError(error);
        }
    }

    /**
     * Accepted only from PROCESSING. It moves to ISSUER_AUTH and hands arpc to listener.onDelete
     * through StepCallbackTask.
     */
    private void resumeWith(CardData arpc) {
        synchronized (currentStep) {
            if (currentStep != EmvStep.PROCESSING)
                throw new TlvException("not accepted step:" +
                        currentStep);
            currentStep = EmvStep.ISSUER_AUTH;
        }

        notifyStep(arpc);
    }

    /**
     * The first call sets FINISHED and sends the flag; later calls return early. No path in this
     * class moves the step away from FINISHED afterwards.
     */
    private void stopKernel(boolean success) {
        synchronized (currentStep) {
            if (currentStep == EmvStep.FINISHED) return;
            currentStep = EmvStep.FINISHED;
        }

        this.kernelService.sendSecureFlag(success);
    }

    private void transactAsync(final boolean success,
                               final CardData tlvData) {
        executor.execute(new AsyncTransactTask(this, success, tlvData));
    }


    /**
     * Linear scan that compares by reference (==).
     */
    private boolean containsType(DeviceType[] types, DeviceType
            target) {
        boolean found = false;
        for (DeviceType i : types) {
            if (target == i) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Returns null for null input. Otherwise it writes the work-key length, the type from
     * KeyTypeTable, a zero index byte, 20 bytes of 0x46 and a 4-byte data length with the key
     * data. Then come the pin key index, 10 reserved bytes, the show flag as 1 or 0, the pin flag,
     * a 4-byte label length and the label. Any failure is rethrown as TlvException.
     */
    private byte[] buildPinConfigPayload(KeyParams requestData) {
        try {
            byte[] payload = null;
            if (requestData != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                KeyInfo key = requestData.getKeyInfo();

                if (key == null)
                    throw new IllegalArgumentException("wk should not be null!");

                // fill WK KEYinfo
                byte[] keyData;
                int keyLen;
                // A key that is not ready still sends its declared length but zero data bytes, so
                // its 4-byte data length is 0.
                if (key.isReady()) {
                    keyLen = key.getLength();
                    keyData = key.getData();
                } else {
                    keyLen = key.getLength();
                    keyData = new byte[0];
                }

                KeyDerivation derivation =
                        requestData.getKeyDerivation();
                int useId = requestData.getKeyLength();
                byte[] reserver = requestData.getKeyData();
                boolean show = requestData.isEnabled();
                int flag = requestData.getVersion();
                String option = requestData.getLabel();

                IntegerSerializer s = new IntegerSerializer();
                //wk key length
                os.write(s.encode(keyLen));

                //wk key type
                os.write(new KeyTypeTable().encode(derivation));

                //wk key index
                os.write(0);

                //wk key padding
                byte[] ada = new byte[20];
                Arrays.fill(ada, (byte) 0x46);
                os.write(ada);

                //wk data length
                os.write(ByteUtil.toBytes(keyData.length, 4, true));

                //wk data
                os.write(keyData);


                // fill pin config
                //pin key index
                os.write(s.encode(useId));

                // A missing reserved block becomes 10 zero bytes; a supplied block of any other
                // size is rejected.
                if (reserver == null) {
                    reserver = new byte[10];
                    Arrays.fill(reserver, (byte) 0);
                }
                if (reserver.length != 10) {
                    throw new TlvException("pin padding " +
                            "length should be 10!");
                }
                os.write(reserver);

                //show pinpad flag
                if (show)
                    os.write(s.encode(1));
                else os.write(s.encode(0));

                //pin flag
                os.write(s.encode(flag));

                //option string
                byte[] labelData = option.getBytes("GBK");
                // The length counts GBK bytes, not characters; for example, two Chinese characters
                // give 4. A null label fails and surfaces as TlvException.
                int dataLen = labelData.length;
                os.write(ByteUtil.toBytes(dataLen, 4, true));
                os.write(labelData);

                payload = os.toByteArray();
                logger.debug("pin config payload:" + ByteUtil.toHex
                        (payload));
            }

            return payload;
        } catch (Exception e) {
            throw new TlvException("failed to create pinconfg payload:" +
                    e.getMessage(), e);
        }
    }

    /**
     * Needs a finished card read, because getCardTypes is null until one succeeds. IC is checked
     * before RF, so a read that reports both uses the contact path: process code 0 and a tag list
     * with 40797 removed. RF alone uses code 1 and the full contextTags. A request with neither is
     * rejected.
     */
    private void fillRequest(
            int type,
            int sequence,
            BigDecimal authAmount,
            BigDecimal otherAmount,
            boolean online) {
        this.emvData = new EmvCardData();
        byte[] requestTags = contextTags;
        CardReadService reader = getCardReader();
        if (reader.getCardTypes() == null)
            throw new TlvException("get last cardread state failed!");

        if (this.containsType(reader.getCardTypes(), DeviceType
                .COMMON_ICCARD)) {
            emvData.setProcessCode(0);
            Set<Integer> neededTags = CardData.getFieldTags(CardData.class);
            if (neededTags.contains(40797))
                neededTags.remove(40797);

            requestTags = EmvKernelService.encodeTags(neededTags);
        } else if (this.containsType(reader.getCardTypes(), DeviceType
                .COMMON_RFCARD))
            emvData.setProcessCode(1);
        else throw new TlvException("Magnetic card should not start " +
                    "an emv transfer flow!");

        emvData.setTransactionType(type);
        emvData.setTransactionStatus(sequence);
        // A null amount leaves that field unset instead of failing.
        if (authAmount != null)
            emvData.setAuthAmount(formatAmount(authAmount));
        if (otherAmount != null)
            emvData.setOtherAmount(formatAmount(otherAmount));

        KeyParams pin = kernelService.getPinConfig();
        this.online = online;
        if (online) emvData.setOnlineFlag(1);
        else emvData.setOnlineFlag(0);

        if (pin != null) emvData.setPinConfig(buildPinConfigPayload(pin));
        emvData.setRequestTags(requestTags);
    }


    /**
     * The finally block schedules listener.onResult even after stopKernel fails. The listener can
     * then get both onError and onResult for one transaction.
     */
    void completeTransaction(boolean success) {
        try {
            stopKernel(success);
        } catch (Exception e) {
            abortWithError(e);
        } finally {
            transactAsync(success, kernelResult);
        }
    }

    /**
     * The next three methods only post listener callbacks to the shared executor, so listener code
     * never runs on the caller's thread.
     */
    private void scheduleStep(final CardData tlvData) {
        executor.execute(new ProcessStepTask(this, tlvData));
    }

    private void notifyError(final Exception err) {
        executor.execute(new ErrorNotifyTask(this, err));
    }

    private void notifyStep(final CardData tlvData) {
        executor.execute(new StepCallbackTask(this,tlvData));
    }

    /**
     * Picks and runs the next step. From PROCESSING it goes to ISSUER_AUTH when online, or
     * FINISHED otherwise; from any other step it takes the next higher one in allowedSteps. No
     * next step, or FINISHED, completes successfully; ISSUER_AUTH and SECOND_ISSUE go to their own
     * methods. Any other step becomes current, and its readMode goes to the kernel. Example with
     * [IDLE, PROCESSING]: IDLE becomes PROCESSING, readMode 6 is sent, then
     * UnsupportedStepHandler.process runs.
     */
    final void processNextStep() {
        try {
            if (currentStep == null)
                throw new TlvException("current step should not be null!");

            EmvStep next = null;
            if (currentStep == EmvStep.PROCESSING) {
                if (online)
                    next = EmvStep.ISSUER_AUTH;
                else next = EmvStep.FINISHED;
            } else {
                next = currentStep.findNextStep(allowedSteps);
            }

            if (next == null) {
                this.completeTransaction(true);
                return;
            } else if (next == EmvStep.ISSUER_AUTH) {
                resumeWith(kernelResult);
                return;
            } else if (next == EmvStep.SECOND_ISSUE) {
                handleIssuerResponse();
                return;
            } else if (next == EmvStep.FINISHED) {
                this.completeTransaction(true);
                return;
            }

            this.currentStep = next;
            Integer step = stepCodes.get(currentStep);
            if (step == null)
                throw new TlvException("unknown step translate to " +
                        "pboc step:" + next);

            emvData.setReadMode(step);
            // The previous reply is passed in and the new decrypted reply replaces it; each call
            // may block up to 60 seconds.
            this.kernelResult = this.kernelService.exchangeEmvData(emvData,
                    kernelResult);

            Step handler = this.stepHandlers.get(currentStep);
            if (handler == null)
                throw new TlvException("unknown error!,why callback is " +
                        "null!");

            handler.process();
        } catch (Exception e) {
            // Every failure here ends the transaction through abortWithError instead of reaching
            // the caller. That includes ErrorCodeException thrown by a handler's process().
            abortWithError(e);
        }

    }

    /**
     * Accepted only from ISSUER_AUTH, and it moves to SECOND_ISSUE before the exchange. A reply
     * code of 1 completes successfully, 2 or 4 completes as failed, and any other code aborts.
     */
    private void handleIssuerResponse() {
        synchronized (currentStep) {
            if (currentStep != EmvStep.ISSUER_AUTH)
                throw new TlvException("not accepted step:" +
                        currentStep);
            currentStep = EmvStep.SECOND_ISSUE;
        }


        if (this.flowParams != null) {
            try {
                this.kernelResult = this.kernelService.exchangePinParams(flowParams
                        , kernelResult);
                Integer processCode = kernelResult.getProcessCode();
                if (processCode == null)
                    throw new ErrorCodeException(-1, "processing meet " +
                            "unknown rslt: processCode == null");

                switch (processCode) {
                    case 4:
                        completeTransaction(false);
                        return;
                    case 1:
                        completeTransaction(true);
                        return;
                    case 2:
                        completeTransaction(false);
                        return;
                    default:
                        throw new ErrorCodeException(processCode,
                                "unknown processingCode:" + processCode +
                                        ",currentStep:" + currentStep);

                }
            } catch (Exception e) {
                abortWithError(e);
                return;
            }
        } else {
            throw new TlvException("second issuance request should not " +
                    "be null!");
        }
    }

    /**
     * Called by StepHandler on code 254. It stops the kernel with a failure flag and, in the
     * finally block, always posts kernelResult to listener.onComplete.
     */
    final void endTransaction() {
        try {
            this.stopKernel(false);
        } catch (Exception e) {
            abortWithError(e);
        } finally {
            scheduleStep(kernelResult);
        }
    }


    private CardReadService getCardReader() {
        return (CardReadService) device.open(DeviceType
                .COMMON_CARDREADER);
    }


    /**
     * Failures in fillRequest reach the caller directly. Failures once stepping starts go to
     * abortWithError and the listener instead.
     */
    protected void startTransactionEx(int type, int sequence, BigDecimal
            authAmount,
                                      BigDecimal otherAmount, boolean
                                              online) {
        fillRequest(type, sequence, authAmount, otherAmount, online);
        this.processNextStep();
    }


    @Override
    public void accept(int type, int sequence, BigDecimal authAmount, boolean
            online) {
        startTransactionEx(type, sequence, authAmount, null, online);
    }


    /**
     * READ_CARD reports through onRead, SELECT_APP through onWrite and READ_DATA through onUpdate.
     * PROCESSING's handler never reaches executeStep, because its canRetry is false.
     */
    private void initStepHandlers() {
        stepHandlers.put(EmvStep.READ_CARD, new CommandStepHandler(this));
        stepHandlers.put(EmvStep.SELECT_APP, new SelectAppStep(this));

        stepHandlers.put(EmvStep.READ_DATA, new ReadRecordStep(this));
        stepHandlers.put(EmvStep.PROCESSING, new UnsupportedStepHandler(this));
    }
}
