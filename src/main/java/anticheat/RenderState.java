/*
 * Holds 112 private int fields, each explicitly set to zero, in a final class with an empty public
 * constructor. The class declares no other methods and every field is private, so only code inside
 * this class can read or change these values.
 */
package anticheat;

/**
 * Because the class is final, it cannot be subclassed, so its fields and their zero start state
 * are fixed by this declaration alone.
 */
public final class RenderState {

    /**
     * Each explicit =0 in this class repeats Java's default for an int field, so removing any of
     * these initialisers would not change an instance's starting value.
     */
    private int sizeLimit =0;

    private int offsetX =0;

    private int scale =0;

    private int offsetY =0;

    private int indexCount =0;

    private int width =0;

    private int elapsed =0;

    private int fadeTicks =0;

    private int anchorX =0;

    private int anchorY =0;

    private int frameRate =0;

    private int jumpHeight =0;

    private int batchCount =0;

    private int yCursor =0;

    private int weight =0;

    private int xCursor =0;

    private int outputLevel =0;

    private int pivot =0;

    private int axisOffset =0;

    private int height =0;

    private int nodeCount =0;

    private int itemCount =0;

    private int hashSeed =0;

    private int hue =0;

    private int accumulator =0;

    private int slotThree =0;

    private int valveOpen =0;

    private int kickDelay =0;

    private int zoneIndex =0;

    private int ampFactor =0;

    private int latency =0;

    private int cacheHits =0;

    private int audioGain =0;

    private int avgRate =0;

    private int outline =0;

    private int tailLength =0;

    private int zoomLevel =0;

    private int afterGlow =0;

    private int phase =0;

    private int quadTerm =0;

    private int count =0;

    private int depthLevel =0;

    private int delta =0;

    private int startTick =0;

    private int overflowCount =0;

    private int yOffsetBase =0;

    private int spanLength =0;

    private int arcRadius =0;

    private int bandWidth =0;

    private int unitSize =0;

    private int sevenSlot =0;

    private int lapCount =0;

    private int agePeriod =0;

    private int rowCount =0;

    private int mass =0;

    private int quotaLimit =0;

    private int jitterAmount =0;

    private int lineCount =0;

    private int sixthSlot =0;

    private int yShift =0;

    private int frameOffset =0;

    private int twoSlot =0;

    private int timeStep =0;

    private int alphaLevel =0;

    private int quarterTurn =0;

    private int midpoint =0;

    private int extent =0;

    private int waveCount =0;

    private int uniformScale =0;

    private int tickCount =0;

    private int queueDepth =0;

    private int gridSize =0;

    private int mode =0;

    private int index =0;

    private int accelRate =0;

    private int bias =0;

    private int attackTime =0;

    private int quality =0;

    private int headroom =0;

    private int zeroPoint =0;

    private int anchorLevel =0;

    private int anchorCount =0;

    private int buffer =0;

    private int windowSpan =0;

    private int kernel =0;

    private int xScale =0;

    private int inset =0;

    private int upperBound =0;

    private int stageCount =0;

    private int amplitudeAdjust =0;

    private int dwellTime =0;

    private int loopCount =0;

    private int gain =0;

    private int keyCode =0;

    private int apexHeight =0;

    private int jointCount =0;

    private int gateLevel =0;

    private int radius =0;

    private int oneSlot =0;

    private int cursorTimer =0;

    private int pulseWidth =0;

    private int edgeWidth =0;

    private int adjustment =0;

    private int ankleOffset =0;

    private int velocity =0;

    private int jumpLimit =0;

    private int rangeSpan =0;

    private int fiveSlot =0;

    private int viewScale =0;

    private int factor =0;

    private int offsetLevel =0;

    /**
     * A new field added after this one would also start at zero, with or without an initialiser,
     * because the constructor below assigns nothing.
     */
    private int nib =0;

    /**
     * Java runs every field initialiser before this empty body, so a new instance has all 112
     * values at zero and needs no further setup.
     */
    public RenderState() {
    }

}
