/*
 * Derives the fixed tiles of a set of objects from one origin point, in one of two layouts chosen
 * by the flipped flag, and finds the object standing on each tile. Positions are computed once in
 * the constructor and kept in final fields. Getters return them as stored, while each find method
 * asks TileObjects for the first object on its tile whose actions include one or two names from
 * the static string table. findNearestAnchor combines two lookups and picks whichever is closer to
 * the local player. The number table must exist before the string table, since string loading and
 * every decrypt routine index into it.
 */
package rennora.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public class RennoraSpots
{
    /**
     * Offsets and indices read everywhere: i[7] = 0 and i[0] = 1 also serve as plain 0 and 1, and
     * i[12] = 2 is the cipher mode.
     */
    private static int[] i;
    /**
     * Ten action names (length i[22] = 10), each slot read by exactly one find method; for
     * example, slot i[13] = 5 is read by findNet.
     */
    private static String[] s;
    
    static {
        initIntegers();
        initStrings();
    }
    
    /**
     * Works like decryptDesEmptyKey except that the digest is trimmed to i[8] = 8 bytes for a DES
     * key and the cipher name is fixed; on any exception it prints the trace and returns null.
     */
    private static String decrypt(final String text, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), i[8]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // i[12] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(i[12], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decryptDesEmptyKey(final String text, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(i[12], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    // Decodes the Base64 text and XORs each character with the repeating key.
    private static String decryptXor(String text, final String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key and text positions both start at 0 and advance together, so with a
        // three-character key the fourth character is XORed with key character 0 again.
        int keyIndex = i[7];
        final char[] chars = text.toCharArray();
        final int length = chars.length;
        int index = i[7];
        while (index < length) {
            final char current = chars[index];
            builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }
        return String.valueOf(builder);
    }
    
    private static void initStrings() {
        // Every slot from 0 to 9 is assigned exactly once here through index values from i; a
        // decrypt that throws leaves its slot null for the find method that reads it.
        s = new String[i[22]];
        s[i[7]] = decryptXor("", "");
        s[i[0]] = decryptDesEmptyKey("", "");
        s[i[12]] = decryptXor("", "");
        s[i[10]] = decrypt("", "");
        s[i[20]] = decryptXor("", "");
        s[i[13]] = decrypt("", "");
        s[i[14]] = decrypt("", "");
        s[i[15]] = decryptXor("", "");
        s[i[8]] = decryptXor("", "");
        s[i[21]] = decryptDesEmptyKey("", "");
    }
    
    public TileObject findNet() {
        // Returns null when no object on the net tile offers the slot 5 action.
        return TileObjects.getFirstAt(this.netSpot, object -> object.hasAction(new String[]{ s[i[13]] }));
    }
    
    private static void initIntegers() {
        i = new int[23];
        RennoraSpots.i[0] = 1;
        RennoraSpots.i[1] = -3;
        RennoraSpots.i[2] = -1;
        RennoraSpots.i[3] = -2;
        RennoraSpots.i[4] = -5;
        RennoraSpots.i[5] = -6;
        RennoraSpots.i[6] = -7;
        RennoraSpots.i[7] = 0;
        RennoraSpots.i[8] = 8;
        RennoraSpots.i[9] = 15;
        RennoraSpots.i[10] = 3;
        RennoraSpots.i[11] = 21;
        RennoraSpots.i[12] = 2;
        RennoraSpots.i[13] = 5;
        RennoraSpots.i[14] = 6;
        RennoraSpots.i[15] = 7;
        RennoraSpots.i[16] = -15;
        RennoraSpots.i[17] = -13;
        RennoraSpots.i[18] = -23;
        RennoraSpots.i[19] = -19;
        RennoraSpots.i[20] = 4;
        RennoraSpots.i[21] = 9;
        RennoraSpots.i[22] = 10;
    }
    
    public WorldPoint getBarrelPoint() {
        return this.barrelSpot;
    }
    
    public WorldPoint getAnchorEdge() {
        return this.anchorEdge;
    }
    
    public WorldPoint getHookPoint() {
        return this.hookSpot;
    }
    
    public TileObject findHarpoon() {
        // Matches an object offering either of two actions, from slots 1 and 2.
        return TileObjects.getFirstAt(this.harpoonSpot, object -> object.hasAction(new String[]{ s[i[0]], s[i[12]] }));
    }
    
    public WorldPoint getRopePoint() {
        return this.ropeSpot;
    }
    
    public TileObject findRope() {
        return TileObjects.getFirstAt(this.ropeSpot, object -> object.hasAction(new String[]{ s[i[15]] }));
    }
    
    public WorldPoint getOriginNext() {
        return this.originNext;
    }
    
    /**
     * When both objects exist, the anchor wins only if it is strictly closer, so equal distances
     * return the harpoon. If only one exists, that one is returned, and the result is null if
     * neither exists.
     */
    public TileObject findNearestAnchor() {
        final TileObject anchor = this.findAnchor();
        final TileObject harpoon = this.findHarpoon();
        if (anchor != null && harpoon != null) {
            if (anchor.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()) < harpoon.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())) {
                return anchor;
            }
            return harpoon;
        }
        else {
            if (anchor != null) {
                return anchor;
            }
            return harpoon;
        }
    }
    
    public WorldPoint getPlayerPoint() {
        return this.playerPoint;
    }
    
    public WorldPoint getWheelPoint() {
        return this.wheelSpot;
    }
    
    /**
     * Each tile is assigned only in the constructor, as an offset from origin, and never changes
     * afterwards.
     */
    private final WorldPoint wheelSpot;
    private final WorldPoint netSpot;
    private final WorldPoint anchorEdge;
    private final WorldPoint originNext;
    private final WorldPoint anchorSpot;
    private final WorldPoint hookSpot;
    private final WorldPoint barrelSpot;
    private final WorldPoint ropeSpot;
    private final WorldPoint origin;
    private final WorldPoint harpoonSpot;
    private final WorldPoint playerPoint;
    private final WorldPoint bucketSpot;
    /**
     * Records which of the two offset layouts the constructor used.
     */
    private final boolean flipped;
    
    public boolean isFlipped() {
        return this.flipped;
    }
    
    public TileObject findBucketSpot() {
        // Uses the slot 6 action name and returns null if nothing on the bucket tile offers it.
        return TileObjects.getFirstAt(this.bucketSpot, object -> object.hasAction(new String[]{ s[i[14]] }));
    }
    
    public WorldPoint getHarpoonPoint() {
        return this.harpoonSpot;
    }
    
    public WorldPoint getNetPoint() {
        return this.netSpot;
    }
    
    public TileObject findBarrel() {
        return TileObjects.getFirstAt(this.barrelSpot, object -> object.hasAction(new String[]{ s[i[8]] }));
    }
    
    public TileObject findAnchor() {
        // Accepts either of two actions, from slots 3 and 4, on the anchor tile.
        return TileObjects.getFirstAt(this.anchorSpot, object -> object.hasAction(new String[]{ s[i[10]], s[i[20]] }));
    }
    
    public WorldPoint getOrigin() {
        return this.origin;
    }
    
    public WorldPoint getAnchorPoint() {
        return this.anchorSpot;
    }
    
    public TileObject findHook() {
        // Looks only at the hook tile; CookFishTask treats a null result as the cue to walk to
        // getHookPoint.
        return TileObjects.getFirstAt(this.hookSpot, object -> object.hasAction(new String[]{ s[i[7]] }));
    }
    
    public TileObject findWheel() {
        return TileObjects.getFirstAt(this.wheelSpot, object -> object.hasAction(new String[]{ s[i[21]] }));
    }
    
    public WorldPoint getBucketPoint() {
        return this.bucketSpot;
    }
    
    public RennoraSpots(final WorldPoint origin, final WorldPoint playerPoint, final boolean flipped) {
        this.origin = origin;
        // In both layouts this is one tile over on each axis (+1 x, +1 y).
        this.originNext = origin.dx(RennoraSpots.i[0]).dy(RennoraSpots.i[0]);
        this.playerPoint = playerPoint.getWorldLocation();
        this.flipped = flipped;
        // The first five offsets mirror each other across layouts: the flipped wheel is at (-3,
        // -1) and the other at (3, 1). Harpoon and hook do not mirror: (8, 15) and (3, 21) against
        // (-15, -13) and (-23, -19).
        if (flipped) {
            // With origin (100, 200), the wheel tile here is (97, 199).
            this.wheelSpot = origin.dx(RennoraSpots.i[1]).dy(RennoraSpots.i[2]);
            this.barrelSpot = origin.dx(RennoraSpots.i[1]).dy(RennoraSpots.i[3]);
            this.ropeSpot = origin.dx(RennoraSpots.i[1]).dy(RennoraSpots.i[4]);
            this.bucketSpot = origin.dx(RennoraSpots.i[1]).dy(RennoraSpots.i[5]);
            this.netSpot = origin.dx(RennoraSpots.i[3]).dy(RennoraSpots.i[6]);
            this.anchorSpot = origin.dx(RennoraSpots.i[7]).dy(RennoraSpots.i[1]);
            this.harpoonSpot = origin.dx(RennoraSpots.i[8]).dy(RennoraSpots.i[9]);
            this.hookSpot = origin.dx(RennoraSpots.i[10]).dy(RennoraSpots.i[11]);
            // anchorEdge lies two tiles along x from the anchor: +2 in this layout and -2 in the
            // other.
            this.anchorEdge = this.anchorSpot.dx(RennoraSpots.i[12]);
        }
        else {
            // With origin (100, 200), the wheel is at (103, 201) and the hook at (77, 181).
            this.wheelSpot = origin.dx(RennoraSpots.i[10]).dy(RennoraSpots.i[0]);
            this.barrelSpot = origin.dx(RennoraSpots.i[10]).dy(RennoraSpots.i[12]);
            this.ropeSpot = origin.dx(RennoraSpots.i[10]).dy(RennoraSpots.i[13]);
            this.bucketSpot = origin.dx(RennoraSpots.i[10]).dy(RennoraSpots.i[14]);
            this.netSpot = origin.dx(RennoraSpots.i[12]).dy(RennoraSpots.i[15]);
            this.anchorSpot = origin.dx(RennoraSpots.i[7]).dy(RennoraSpots.i[10]);
            this.harpoonSpot = origin.dx(RennoraSpots.i[16]).dy(RennoraSpots.i[17]);
            this.hookSpot = origin.dx(RennoraSpots.i[18]).dy(RennoraSpots.i[19]);
            this.anchorEdge = this.anchorSpot.dx(RennoraSpots.i[3]);
        }
    }
}
