/*
 * Decides when and how the player goes to a hook object and uses it. isActionNeeded gates the task
 * on config flags, the context not being busy, at least one item with id 25564 in the inventory
 * and the plugin's fish count reaching the configured number. performAction then takes one step
 * per call, using the hook from the context's RennoraSpots and the plugin's path, walk and clear
 * helpers. Static tables of numbers and strings are filled once at class load, numbers first, and
 * every branch reads its ids, action names and return values from them.
 */
package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Cooking fish",
        blocking = true,
        priority = 5
)
public class CookFishTask extends BaseRennoraTask
{
    /**
     * Numeric table read by index everywhere; g[0] is 1 and g[1] is 0, so an id array built with
     * length g[0] holds one element at slot g[1].
     */
    private static int[] g;
    /**
     * Four text values (length g[7] = 4): slots 0 and 2 are printed as log lines, and slots 1 and
     * 3 are the actions passed to hook.interact.
     */
    private static String[] s;
    
    static {
        // Must run before initStrings, which sizes its array with g[7] and whose decrypt calls
        // read g[4] and g[8]; in the other order they would index a null array.
        initIntegers();
        initStrings();
    }
    
    @Override
    public boolean performAction() {
        final RennoraSpots rennoraSpots = this.context.getSpots();
        final TileObject hook = rennoraSpots.findHook();
        final int[] ids = new int[CookFishTask.g[0]];
        ids[CookFishTask.g[1]] = CookFishTask.g[2];
        // Nearest object with id 41006, or null; the instanceof test below is false for null, so
        // no separate null check is needed.
        final TileObject cloud = TileObjects.getNearest(ids);
        final Player local = Players.getLocal();
        // Acts only while the local player is neither in animation 896 nor moving, or whenever a
        // dialog is open; otherwise the last branch returns true and does nothing.
        if ((local.getAnimation() != CookFishTask.g[3] && !local.isMoving()) || Dialog.isOpen()) {
            if (hook != null && cloud instanceof GameObject && ((GameObject)cloud).getWorldArea().contains(local.getWorldLocation())) {
                System.out.println(CookFishTask.s[CookFishTask.g[1]]);
                // A path blocker comes first and its clear result is returned, so the hook is used
                // on a later call.
                if (this.plugin.findPathBlocker(hook) != null) {
                    return this.plugin.clearPathTo(hook);
                }
                hook.interact(CookFishTask.s[CookFishTask.g[0]]);
                // g[1] is 0, so this branch returns false after interacting, while the third
                // branch returns true.
                return CookFishTask.g[1] != 0;
            }
            else if (hook == null) {
                // hook is null here, so the player walks toward the stored hook tile instead.
                System.out.println(CookFishTask.s[CookFishTask.g[4]]);
                return this.plugin.walkTo(rennoraSpots.getHookPoint());
            }
            else {
                // Reached when the hook exists but the player is not inside that object's area, or
                // no such GameObject was found.
                if (this.plugin.isPathBlocked(hook)) {
                    return this.plugin.clearPathTo(hook);
                }
                hook.interact(CookFishTask.s[CookFishTask.g[5]]);
                // Pauses with argument g[4] = 2, then reports true through g[0] = 1.
                this.sleep(CookFishTask.g[4]);
                return CookFishTask.g[0] != 0;
            }
        }
        else {
            return CookFishTask.g[0] != 0;
        }
    }
    
    private static void initStrings() {
        CookFishTask.s = new String[CookFishTask.g[7]];
        CookFishTask.s[CookFishTask.g[1]] = decryptDesEmptyKey("", "");
        CookFishTask.s[CookFishTask.g[0]] = decryptDesEmptyKey("", "");
        CookFishTask.s[CookFishTask.g[4]] = decryptDesEmptyKey("", "");
        CookFishTask.s[CookFishTask.g[5]] = decrypt("", "");
    }
    
    private static void initIntegers() {
        CookFishTask.g = new int[9];
        CookFishTask.g[0] = 1;
        CookFishTask.g[1] = 0;
        CookFishTask.g[2] = 41006;
        CookFishTask.g[3] = 896;
        CookFishTask.g[4] = 2;
        CookFishTask.g[5] = 3;
        CookFishTask.g[6] = 25564;
        CookFishTask.g[7] = 4;
        CookFishTask.g[8] = 8;
    }
    
    @Override
    public boolean isActionNeeded() {
        // All four terms must hold; with numberOfFish set to 10, a plugin fish count of 9 keeps
        // the task idle even with matching items in the inventory.
        return (this.config.cookFish() || this.config.solo()) && !this.context.isBusy() && this.countRawFish() != 0 && this.plugin.getFishCount() >= this.config.numberOfFish();
    }
    
    /**
     * Hashes the key with MessageDigest and uses the whole digest as the cipher key,
     * Base64-decodes the input, then runs the cipher in mode g[4] = 2, which is
     * Cipher.DECRYPT_MODE. Any exception is printed and null is returned, which leaves that slot
     * of s null.
     */
    private static String decryptDesEmptyKey(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(CookFishTask.g[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String decrypt(final String s, final String s2) {
        try {
            // Unlike decryptDesEmptyKey, the digest is cut to its first g[8] = 8 bytes, the key
            // length DES takes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), CookFishTask.g[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(CookFishTask.g[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private int countRawFish() {
        // Counts inventory items matching the single id g[6] = 25564; isActionNeeded only tests
        // whether the result is zero.
        final int[] ids = new int[CookFishTask.g[0]];
        ids[CookFishTask.g[1]] = CookFishTask.g[6];
        return Inventory.getCount(ids);
    }
    
    @Inject
    protected CookFishTask(final RennoraContext rennoraContext, final SquireRennoraConfig squireRennoraConfig, final Client client, final SquireRennora squireRennora) {
        // Guice injects the four dependencies, and they are passed unchanged to BaseRennoraTask.
        super(rennoraContext, squireRennoraConfig, client, squireRennora);
    }
}
