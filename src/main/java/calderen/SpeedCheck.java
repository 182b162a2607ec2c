package calderen;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

import anticheat.ViolationHandler;

public final class SpeedCheck extends AbstractCheck {
   
   private HashMap jumpTimes;
   private ArrayList deadPlayers;
   private HashMap lastAttackTimes;
   private HashMap knockbackStates;
   private HashMap lastSnapshots;
   private static final String[] encryptedStrings, decryptedStrings;

   private PacketHandler exemptionChecker;

   // Unpacks the string table: each part is XOR-ed with a seven-character repeating key
   static {
      String[] table = new String[56];
      java.util.Arrays.fill(table, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u001d';
      int position = -1;
      boolean secondPart = false;

      while (true) {
         position++;
         char[] chars = packed.substring(position, Math.min(position + partLength, packedLength)).toCharArray();
         int index = 0;
         while (index < chars.length) {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 124;
                  break;
               case 1:
                  mask = 82;
                  break;
               case 2:
                  mask = 36;
                  break;
               case 3:
                  mask = 4;
                  break;
               case 4:
                  mask = 120;
                  break;
               case 5:
                  mask = 19;
                  break;
               default:
                  mask = 81;
                  break;
            }
            chars[index] = (char)(chars[index] ^ mask);
            index++;
         }

         table[count++] = new String(chars).intern();
         if ((position += partLength) < packedLength) {
            partLength = packed.charAt(position);
            continue;
         }

         if (secondPart) {
            encryptedStrings = table;
            decryptedStrings = new String[56];
            break;
         }

         packed = "";
         packedLength = "".length();
         partLength = '\u0004';
         position = -1;
         secondPart = true;
      }
   }

   public SpeedCheck() {
      super(CheckType.SPEED);
      this.jumpTimes = new HashMap();
      this.deadPlayers = new ArrayList();
      this.lastAttackTimes = new HashMap();
      this.knockbackStates = new HashMap();
      this.lastSnapshots = new HashMap();
      this.exemptionChecker = (new CheckRegistry()).adapter;
   }

   @Override
   public final void onPlayerMove(PlayerMoveEvent e) {
      if (!CheckType.SPEED.isEnabled()) {
         return;
      }

      Player p = e.getPlayer();
      if (!this.jumpTimes.containsKey(p)) {
         this.jumpTimes.put(p, System.currentTimeMillis());
      }

      if (p.isFlying()
              || this.exemptionChecker.isExempt(p)
              || p.isDead()) {

         if (this.lastSnapshots.containsKey(p)) {
            this.lastSnapshots.remove(p);
         }

         return;
      }

      if (this.deadPlayers.contains(p)) {
         this.deadPlayers.remove(p);
         return;
      }

      if (!this.lastSnapshots.containsKey(p)) {
         this.lastSnapshots.put(p, this.createSnapshot(p));
         return;
      }

      PlayerSnapshot2 last = (PlayerSnapshot2) this.lastSnapshots.get(p);
      PlayerSnapshot2 now = this.createSnapshot(p);
      double dist = now.location.distance(last.location);
      Location setback = new Location(last.location.getWorld(), last.location.getX(), last.y, last.location.getZ(), last.location.getYaw(), last.location.getPitch());
      if (dist != 0.0D && !(dist <= 0.0D)) {
         this.lastSnapshots.put(p, now);
         double potionBonus = 0.0D;

         for (PotionEffect effect : p.getActivePotionEffects()) {
            if (effect.getType().getName() == decrypt(-7375, -24474)) {
               potionBonus = effect.getAmplifier() + 1;
            }
         }

         potionBonus *= PhysicsConstants.speedPotionFactor;
         double maxSpeed = (double)p.getWalkSpeed() + 0.0203D + potionBonus;
         String ctx = "";
         if (last.sprinting || now.sprinting) {
            maxSpeed *= PhysicsConstants.sprintFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7398, 12976)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7381, 28817)).toString();
            }
         }

         if (!last.onGround || !now.onGround) {
            long lastJump = (Long)this.jumpTimes.get(p);
            if (lastJump + 450L < System.currentTimeMillis() && maxSpeed * PhysicsConstants.airFactor < dist) {
               maxSpeed *= PhysicsConstants.jumpFactor;
               if (ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7364, -3177)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7394, 11901)).toString();
               }

               this.jumpTimes.put(p, System.currentTimeMillis());
            } else {
               maxSpeed *= PhysicsConstants.airFactor;
               if (ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7418, -26358)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7382, -27262)).toString();
               }
            }
         }

         if (last.blockType == Material.SOUL_SAND && now.blockType == Material.SOUL_SAND) {
            maxSpeed *= PhysicsConstants.soulSandFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7421, -28088)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7397, 27431)).toString();
            }
         } else if (last.blockType == Material.WEB && now.blockType == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7387, -5777)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7380, -3936)).toString();
            }
         } else if (last.blockBelow == Material.WEB && now.blockBelow == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7387, -5777)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7380, -3936)).toString();
            }
         } else if (last.blockAbove == Material.WEB && now.blockAbove == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7387, -5777)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7380, -3936)).toString();
            }
         } else if (last.sneaking && now.sneaking) {
            maxSpeed *= PhysicsConstants.sneakFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7362, 30973)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7374, 20371)).toString();
            }
         }

         if (last.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965)) && now.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7366, 24965)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7371, -4091)).toString();
            }
         } else if (last.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965)) && now.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7366, 24965)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7371, -4091)).toString();
            }
         } else if (last.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381)) && now.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7393, -10381)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7423, -11882)).toString();
            }
         } else if (last.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381)) && now.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if (ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7393, -10381)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7423, -11882)).toString();
            }
         }

         if (ctx.equals("")) {
            ctx = String.valueOf(ctx) + decrypt(-7409, -1320);
         }

         if (this.knockbackStates.containsKey(p)) {
            KnockbackState state;
            if ((state = (KnockbackState)this.knockbackStates.get(p)).timestamp + 600L < System.currentTimeMillis()) {
               this.knockbackStates.remove(p);
            } else {
               maxSpeed *= PhysicsConstants.knockbackFactor * state.multiplier;
               if (ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7413, -11591)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7414, -19849)).toString();
               }
            }
         }

         if (this.lastAttackTimes.containsKey(p)) {
            long lastAttack = (Long)this.lastAttackTimes.get(p);
            if (lastAttack + 850L < System.currentTimeMillis()) {
               this.lastAttackTimes.remove(p);
            } else {
               maxSpeed *= PhysicsConstants.attackFactor;
               if (ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7411, -28683)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7367, 26934)).toString();
               }
            }
         }

         double excess = (dist - maxSpeed) * PluginMain.getSettings().getDouble(decrypt(-7396, 13780));
         if (excess < 0.0D) {
            excess /= 5.0D;
         }

         PlayerBalances balance = PlayerRecords.getBalances(p);
         String key = decrypt(-7375, -24474);
         Bukkit.getScheduler().cancelTask(balance.taskId);
         if (balance.values.containsKey(key)) {
            balance.values.put(key, (Double)balance.values.get(key) + excess);
         } else {
            balance.values.put(key, excess);
         }

         balance.taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getPlugin(), new CacheFlushTask(balance), 140L, 1L);
         if (PlayerRecords.getBalances(p).getAmount(decrypt(-7375, -24474)) <= 0.0D) {
            PlayerRecords.getBalances(p).setAmount(decrypt(-7375, -24474), 0.0D);
         }

         if (PlayerRecords.getBalances(p).getAmount(decrypt(-7375, -24474)) > PluginMain.getSettings().getDouble(decrypt(-7416, -10768))) {
            CheckResult result = ViolationHandler.handleViolation(p, CheckType.SPEED);
            Alert alert = new Alert(CheckType.SPEED, p.getName(), -1, (new StringBuilder(decrypt(-7420, 19969))).append(ctx).append(decrypt(-7415, -25129)).append((new DecimalFormat(decrypt(-7388, 28380))).format(dist).replaceAll("", "")).append(decrypt(-7410, -29921)).append((new DecimalFormat(decrypt(-7388, 28380))).format(maxSpeed).replaceAll("", "")).append("").toString(), 1);
            if (p.hasPermission(CheckType.SPEED.permission)) {
               StaffAlerts.notifyThrottled(alert, false);
            } else {
               StaffAlerts.notifyThrottled(alert, result.shouldNotify());
            }

            if (result.isFlagged() && !p.hasPermission(CheckType.SPEED.permission)) {
               float fallDistance = p.getFallDistance();
               p.teleport(setback);
               p.setFallDistance(fallDistance);
            }

            PlayerRecords.getBalances(p).setAmount(decrypt(-7375, -24474), PluginMain.getSettings().getDouble(decrypt(-7416, -10768)));
            this.lastSnapshots.put(p, this.createSnapshot(p));
         }
      }
   }

   @Override
   public final void onPlayerDeath(PlayerDeathEvent event) {
      Player player = event.getEntity();

      if(!deadPlayers.contains(player))
         deadPlayers.add(player);

      if(this.lastSnapshots.containsKey(player))
         this.lastSnapshots.remove(player);
   }

   private void checkPlayerSpeed(Player player) {
      if(!this.jumpTimes.containsKey(player)) {
         this.jumpTimes.put(player, Long.valueOf(System.currentTimeMillis()));
      }

      if(player.isFlying()
              || this.exemptionChecker.isExempt(player)
              || player.isDead()) {

         if(this.lastSnapshots.containsKey(player)) {
            this.lastSnapshots.remove(player);
         }

         return;
      }

      if(this.deadPlayers.contains(player)) {
         this.deadPlayers.remove(player);
         return;
      }

      if(!this.lastSnapshots.containsKey(player)) {
         this.lastSnapshots.put(player, this.createSnapshot(player));
         return;
      }

      PlayerSnapshot2 last = (PlayerSnapshot2)this.lastSnapshots.get(player);
      PlayerSnapshot2 now = this.createSnapshot(player);
      double dist = now.location.distance(last.location);
      Location setback = new Location(last.location.getWorld(), last.location.getX(), last.y,
              last.location.getZ(), last.location.getYaw(), last.location.getPitch());

      if(dist != 0.0D && !(dist <= 0.0D)) {
         this.lastSnapshots.put(player, now);
         double potionBonus = 0.0D;
         
         for (PotionEffect effect : player.getActivePotionEffects()) {
             if (effect.getType().getName() == decrypt(-7400, 20117)) {                
                 potionBonus = effect.getAmplifier() + 1;
             }
         }

         potionBonus *= PhysicsConstants.speedPotionFactor;  
         double maxSpeed = (double)player.getWalkSpeed() + 0.0203D + potionBonus;
         String ctx = "";

         if (last.sprinting || now.sprinting) {
             maxSpeed *= PhysicsConstants.sprintFactor;
             if (ctx.equals("")) {
                 ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7361, -13132)).toString();
             } else {
                 ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7363, -24966)).toString();
             }
         }

         if(!last.onGround || !now.onGround) {
            long lastJump = ((Long)this.jumpTimes.get(player)).longValue();
            if(lastJump + 450L < System.currentTimeMillis() && maxSpeed * PhysicsConstants.airFactor < dist) {
               maxSpeed *= PhysicsConstants.jumpFactor;
               if(ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7417, -31014)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7385, 22047)).toString();
               }

               this.jumpTimes.put(player, Long.valueOf(System.currentTimeMillis()));
            } else {
               maxSpeed *= PhysicsConstants.airFactor;
               if(ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7390, -16143)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7412, 782)).toString();
               }
            }
         }

         if(last.blockType == Material.SOUL_SAND && now.blockType == Material.SOUL_SAND) {
            maxSpeed *= PhysicsConstants.soulSandFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7391, 3150)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7368, -11505)).toString();
            }
         } else if(last.blockType == Material.WEB && now.blockType == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7365, -5439)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7424, -26188)).toString();
            }
         } else if(last.blockBelow == Material.WEB && now.blockBelow == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7387, -5777)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7380, -3936)).toString();
            }
         } else if(last.blockAbove == Material.WEB && now.blockAbove == Material.WEB) {
            maxSpeed *= PhysicsConstants.webFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7387, -5777)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7380, -3936)).toString();
            }
         } else if(last.sneaking && now.sneaking) {
            maxSpeed *= PhysicsConstants.sneakFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7395, 28521)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7372, 18576)).toString();
            }
         }

         if(last.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7378, 16640))
                 && now.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7366, 24965)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7392, -15436)).toString();
            }
         } else if(last.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965))
                 && now.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7366, 24965))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7366, 24965)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7371, -4091)).toString();
            }
         } else if(last.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7386, 8546))
                 && now.blockBelow.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7393, -10381)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7389, 15854)).toString();
            }
         } else if(last.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381))
                 && now.blockType.getData().getTypeName().toLowerCase().contains(decrypt(-7393, -10381))) {
            maxSpeed *= PhysicsConstants.jumpBoostFactor;
            if(ctx.equals("")) {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7393, -10381)).toString();
            } else {
               ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7423, -11882)).toString();
            }
         }

         if(ctx.equals("")) {
            ctx = String.valueOf(ctx) + decrypt(-7419, 12493);
         }

         if(this.knockbackStates.containsKey(player)) {
            KnockbackState state;
            if((state = (KnockbackState)this.knockbackStates.get(player)).timestamp + 600L < System.currentTimeMillis()) {
               this.knockbackStates.remove(player);
            } else {
               maxSpeed *= PhysicsConstants.knockbackFactor * state.multiplier;
               if(ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7384, 17941)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7369, 1336)).toString();
               }
            }
         }

         if(this.lastAttackTimes.containsKey(player)) {
            long lastAttack = ((Long)this.lastAttackTimes.get(player)).longValue();
            if(lastAttack + 850L < System.currentTimeMillis()) {
               this.lastAttackTimes.remove(player);
            } else {
               maxSpeed *= PhysicsConstants.attackFactor;
               if(ctx.equals("")) {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7376, 9848)).toString();
               } else {
                  ctx = (new StringBuilder(String.valueOf(ctx))).append(decrypt(-7373, 19364)).toString();
               }
            }
         }

         double excess = (dist - maxSpeed) * PluginMain.getSettings().getDouble(decrypt(-7399, -2455));
         if(excess < 0.0D) {
            excess /= 5.0D;
         }

         PlayerBalances balance = PlayerRecords.getBalances(player);
         String key = decrypt(-7375, -24474);
         Bukkit.getScheduler().cancelTask(balance.taskId);
         if(balance.values.containsKey(key)) {
            balance.values.put(key, Double.valueOf(((Double)balance.values.get(key)).doubleValue() + excess));
         } else {
            balance.values.put(key, Double.valueOf(excess));
         }

         balance.taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getPlugin(), new CacheFlushTask(balance), 140L, 1L);
         if(PlayerRecords.getBalances(player).getAmount(decrypt(-7375, -24474)) <= 0.0D) {
            PlayerRecords.getBalances(player).setAmount(decrypt(-7375, -24474), 0.0D);
         }

         if(PlayerRecords.getBalances(player).getAmount(decrypt(-7375, -24474)) > PluginMain.getSettings().getDouble(decrypt(-7383, 27108))) {
            CheckResult result = ViolationHandler.handleViolation(player, CheckType.SPEED);
            Alert alert = new Alert(CheckType.SPEED, player.getName(), -1, (new StringBuilder(decrypt(-7422, -9354))).append(ctx).append(decrypt(-7379, -24806)).append(((new DecimalFormat(decrypt(-7377, -8395))).format(dist)).replaceAll("", "")).append(decrypt(-7370, 21941)).append(((new DecimalFormat(decrypt(-7388, 28380))).format(maxSpeed)).replaceAll("", "")).append("").toString(), 1);
            if (player.hasPermission(CheckType.SPEED.permission)) {
                StaffAlerts.notifyThrottled(alert, false);
            } else {
                StaffAlerts.notifyThrottled(alert, result.shouldNotify());
            }
            
            if(result.isFlagged() && !player.hasPermission(CheckType.SPEED.permission)) {
               float fallDistance = player.getFallDistance();
               player.teleport(setback);
               player.setFallDistance(fallDistance);
            }

            PlayerRecords.getBalances(player).setAmount(decrypt(-7375, -24474), PluginMain.getSettings().getDouble(decrypt(-7416, -10768)));
            this.lastSnapshots.put(player, this.createSnapshot(player));
         }
      }
   }

   private PlayerSnapshot2 createSnapshot(Player player) {
      PlayerSnapshot2 snapshot = new PlayerSnapshot2(this);
      snapshot.location = new Location(player.getLocation().getWorld(), player.getLocation().getX(), 0.0D, player.getLocation().getZ(), player.getLocation().getYaw(), player.getLocation().getPitch());
      snapshot.blockType = player.getLocation().getBlock().getType();
      snapshot.blockBelow = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType();
      snapshot.blockAbove = player.getLocation().getBlock().getRelative(BlockFace.UP).getType();
      snapshot.y = player.getLocation().getY();
      snapshot.sneaking = player.isSneaking();
      snapshot.onGround = GroundMoveTracker.isOnGround(player);
      snapshot.sprinting = player.isSprinting();
      return snapshot;
   }

   @Override
   public final void onPlayerTeleport(PlayerTeleportEvent event) {
      if(!this.deadPlayers.contains(event.getPlayer()))
         this.deadPlayers.add(event.getPlayer());
      if(this.lastSnapshots.containsKey(event.getPlayer())) {
         this.lastSnapshots.remove(event.getPlayer());
      }
   }

   @Override
   public final void onEntityDamage(EntityDamageByEntityEvent event) {
      if(event.getEntity() instanceof Player) {
         Player player = (Player)event.getEntity();
         KnockbackState state = new KnockbackState(this);
         state.timestamp = System.currentTimeMillis();
         state.multiplier = 0.0D;
         state.maxMultiplier = 99.0D;
         Player damager;
         ItemStack item;
         if(event.getDamager() instanceof Player 
        	&& (item = (damager = (Player)event.getDamager()).getItemInHand()) != null 
        	&& item.getType() != null 
        	&& item.getType() != Material.AIR) {
        	int knockbackLevel;
        	if((knockbackLevel = item.getEnchantmentLevel(Enchantment.KNOCKBACK)) == 0) {
        		knockbackLevel = 1;
        	}
        	double step = ((double)knockbackLevel / 1.5D) + 1.0D;
        	double cap = (double)knockbackLevel * 1.5D;
        	if(knockbackLevel >= 4) {
        		state.timestamp += 150L;
        	}

        	if(knockbackLevel >= 7) {
        		state.timestamp += 150L;
           	}

           	if(knockbackLevel >= 10) {
        	    	state.timestamp += 150L;
           	}

           	if(this.knockbackStates.containsKey(player)) {
        	    	state.multiplier = ((KnockbackState)this.knockbackStates.get(player)).multiplier + step;
           	} else {
        	    	state.multiplier = step;
           	}

           	state.maxMultiplier = cap;
           	if(state.multiplier > state.maxMultiplier) {
        	    	state.multiplier = state.maxMultiplier;
           	}

           	this.knockbackStates.put(player, state);
         }

         if(!this.knockbackStates.containsKey(player)) {
        	   state.multiplier = 1.5D;
        	   this.knockbackStates.put(player, state);
         }
      }

      if(event.getDamager() instanceof Player) {
         Player player = (Player)event.getDamager();
         this.lastAttackTimes.put(player, System.currentTimeMillis());
      }
   }

   // Decodes and caches an entry of the string table
   private static String decrypt(int id, int key) {
      int index = (id ^ 0xffffe329) & 0xffff;
      if (decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int seed;
         switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
            case 0:
               seed = 70;
               break;
            case 1:
               seed = 12;
               break;
            case 2:
               seed = 97;
               break;
            case 3:
               seed = 148;
               break;
            case 4:
               seed = 242;
               break;
            case 5:
               seed = 74;
               break;
            case 6:
               seed = 13;
               break;
            case 7:
               seed = 134;
               break;
            case 8:
               seed = 155;
               break;
            case 9:
               seed = 235;
               break;
            case 10:
               seed = 216;
               break;
            case 11:
               seed = 146;
               break;
            case 12:
               seed = 15;
               break;
            case 13:
               seed = 89;
               break;
            case 14:
               seed = 244;
               break;
            case 15:
               seed = 3;
               break;
            case 16:
               seed = 7;
               break;
            case 17:
               seed = 0;
               break;
            case 18:
               seed = 98;
               break;
            case 19:
               seed = 71;
               break;
            case 20:
               seed = 220;
               break;
            case 21:
               seed = 147;
               break;
            case 22:
               seed = 217;
               break;
            case 23:
               seed = 80;
               break;
            case 24:
               seed = 150;
               break;
            case 25:
               seed = 56;
               break;
            case 26:
               seed = 248;
               break;
            case 27:
               seed = 183;
               break;
            case 28:
               seed = 5;
               break;
            case 29:
               seed = 249;
               break;
            case 30:
               seed = 206;
               break;
            case 31:
               seed = 172;
               break;
            case 32:
               seed = 200;
               break;
            case 33:
               seed = 41;
               break;
            case 34:
               seed = 156;
               break;
            case 35:
               seed = 132;
               break;
            case 36:
               seed = 238;
               break;
            case 37:
               seed = 131;
               break;
            case 38:
               seed = 233;
               break;
            case 39:
               seed = 163;
               break;
            case 40:
               seed = 188;
               break;
            case 41:
               seed = 17;
               break;
            case 42:
               seed = 149;
               break;
            case 43:
               seed = 137;
               break;
            case 44:
               seed = 223;
               break;
            case 45:
               seed = 152;
               break;
            case 46:
               seed = 75;
               break;
            case 47:
               seed = 167;
               break;
            case 48:
               seed = 82;
               break;
            case 49:
               seed = 115;
               break;
            case 50:
               seed = 19;
               break;
            case 51:
               seed = 151;
               break;
            case 52:
               seed = 194;
               break;
            case 53:
               seed = 142;
               break;
            case 54:
               seed = 189;
               break;
            case 55:
               seed = 160;
               break;
            case 56:
               seed = 96;
               break;
            case 57:
               seed = 179;
               break;
            case 58:
               seed = 178;
               break;
            case 59:
               seed = 212;
               break;
            case 60:
               seed = 162;
               break;
            case 61:
               seed = 99;
               break;
            case 62:
               seed = 234;
               break;
            case 63:
               seed = 63;
               break;
            case 64:
               seed = 186;
               break;
            case 65:
               seed = 199;
               break;
            case 66:
               seed = 43;
               break;
            case 67:
               seed = 241;
               break;
            case 68:
               seed = 208;
               break;
            case 69:
               seed = 215;
               break;
            case 70:
               seed = 81;
               break;
            case 71:
               seed = 18;
               break;
            case 72:
               seed = 205;
               break;
            case 73:
               seed = 187;
               break;
            case 74:
               seed = 169;
               break;
            case 75:
               seed = 124;
               break;
            case 76:
               seed = 158;
               break;
            case 77:
               seed = 21;
               break;
            case 78:
               seed = 120;
               break;
            case 79:
               seed = 171;
               break;
            case 80:
               seed = 139;
               break;
            case 81:
               seed = 185;
               break;
            case 82:
               seed = 201;
               break;
            case 83:
               seed = 219;
               break;
            case 84:
               seed = 58;
               break;
            case 85:
               seed = 174;
               break;
            case 86:
               seed = 207;
               break;
            case 87:
               seed = 51;
               break;
            case 88:
               seed = 37;
               break;
            case 89:
               seed = 2;
               break;
            case 90:
               seed = 90;
               break;
            case 91:
               seed = 24;
               break;
            case 92:
               seed = 73;
               break;
            case 93:
               seed = 77;
               break;
            case 94:
               seed = 102;
               break;
            case 95:
               seed = 103;
               break;
            case 96:
               seed = 231;
               break;
            case 97:
               seed = 140;
               break;
            case 98:
               seed = 67;
               break;
            case 99:
               seed = 236;
               break;
            case 100:
               seed = 108;
               break;
            case 101:
               seed = 16;
               break;
            case 102:
               seed = 36;
               break;
            case 103:
               seed = 65;
               break;
            case 104:
               seed = 203;
               break;
            case 105:
               seed = 197;
               break;
            case 106:
               seed = 46;
               break;
            case 107:
               seed = 224;
               break;
            case 108:
               seed = 173;
               break;
            case 109:
               seed = 195;
               break;
            case 110:
               seed = 228;
               break;
            case 111:
               seed = 39;
               break;
            case 112:
               seed = 30;
               break;
            case 113:
               seed = 62;
               break;
            case 114:
               seed = 168;
               break;
            case 115:
               seed = 145;
               break;
            case 116:
               seed = 116;
               break;
            case 117:
               seed = 86;
               break;
            case 118:
               seed = 88;
               break;
            case 119:
               seed = 85;
               break;
            case 120:
               seed = 14;
               break;
            case 121:
               seed = 177;
               break;
            case 122:
               seed = 232;
               break;
            case 123:
               seed = 105;
               break;
            case 124:
               seed = 72;
               break;
            case 125:
               seed = 230;
               break;
            case 126:
               seed = 68;
               break;
            case 127:
               seed = 49;
               break;
            case 128:
               seed = 84;
               break;
            case 129:
               seed = 176;
               break;
            case 130:
               seed = 34;
               break;
            case 131:
               seed = 165;
               break;
            case 132:
               seed = 53;
               break;
            case 133:
               seed = 10;
               break;
            case 134:
               seed = 250;
               break;
            case 135:
               seed = 211;
               break;
            case 136:
               seed = 11;
               break;
            case 137:
               seed = 221;
               break;
            case 138:
               seed = 154;
               break;
            case 139:
               seed = 42;
               break;
            case 140:
               seed = 121;
               break;
            case 141:
               seed = 255;
               break;
            case 142:
               seed = 52;
               break;
            case 143:
               seed = 1;
               break;
            case 144:
               seed = 128;
               break;
            case 145:
               seed = 44;
               break;
            case 146:
               seed = 213;
               break;
            case 147:
               seed = 87;
               break;
            case 148:
               seed = 222;
               break;
            case 149:
               seed = 141;
               break;
            case 150:
               seed = 210;
               break;
            case 151:
               seed = 229;
               break;
            case 152:
               seed = 166;
               break;
            case 153:
               seed = 94;
               break;
            case 154:
               seed = 110;
               break;
            case 155:
               seed = 122;
               break;
            case 156:
               seed = 138;
               break;
            case 157:
               seed = 123;
               break;
            case 158:
               seed = 190;
               break;
            case 159:
               seed = 198;
               break;
            case 160:
               seed = 157;
               break;
            case 161:
               seed = 153;
               break;
            case 162:
               seed = 161;
               break;
            case 163:
               seed = 6;
               break;
            case 164:
               seed = 35;
               break;
            case 165:
               seed = 193;
               break;
            case 166:
               seed = 192;
               break;
            case 167:
               seed = 48;
               break;
            case 168:
               seed = 218;
               break;
            case 169:
               seed = 92;
               break;
            case 170:
               seed = 181;
               break;
            case 171:
               seed = 126;
               break;
            case 172:
               seed = 111;
               break;
            case 173:
               seed = 252;
               break;
            case 174:
               seed = 50;
               break;
            case 175:
               seed = 20;
               break;
            case 176:
               seed = 91;
               break;
            case 177:
               seed = 107;
               break;
            case 178:
               seed = 130;
               break;
            case 179:
               seed = 23;
               break;
            case 180:
               seed = 135;
               break;
            case 181:
               seed = 31;
               break;
            case 182:
               seed = 136;
               break;
            case 183:
               seed = 101;
               break;
            case 184:
               seed = 125;
               break;
            case 185:
               seed = 246;
               break;
            case 186:
               seed = 225;
               break;
            case 187:
               seed = 100;
               break;
            case 188:
               seed = 60;
               break;
            case 189:
               seed = 184;
               break;
            case 190:
               seed = 119;
               break;
            case 191:
               seed = 253;
               break;
            case 192:
               seed = 69;
               break;
            case 193:
               seed = 83;
               break;
            case 194:
               seed = 180;
               break;
            case 195:
               seed = 64;
               break;
            case 196:
               seed = 28;
               break;
            case 197:
               seed = 57;
               break;
            case 198:
               seed = 78;
               break;
            case 199:
               seed = 54;
               break;
            case 200:
               seed = 106;
               break;
            case 201:
               seed = 191;
               break;
            case 202:
               seed = 93;
               break;
            case 203:
               seed = 59;
               break;
            case 204:
               seed = 8;
               break;
            case 205:
               seed = 144;
               break;
            case 206:
               seed = 204;
               break;
            case 207:
               seed = 47;
               break;
            case 208:
               seed = 61;
               break;
            case 209:
               seed = 159;
               break;
            case 210:
               seed = 109;
               break;
            case 211:
               seed = 164;
               break;
            case 212:
               seed = 9;
               break;
            case 213:
               seed = 254;
               break;
            case 214:
               seed = 226;
               break;
            case 215:
               seed = 240;
               break;
            case 216:
               seed = 127;
               break;
            case 217:
               seed = 113;
               break;
            case 218:
               seed = 239;
               break;
            case 219:
               seed = 247;
               break;
            case 220:
               seed = 196;
               break;
            case 221:
               seed = 133;
               break;
            case 222:
               seed = 4;
               break;
            case 223:
               seed = 95;
               break;
            case 224:
               seed = 117;
               break;
            case 225:
               seed = 170;
               break;
            case 226:
               seed = 38;
               break;
            case 227:
               seed = 245;
               break;
            case 228:
               seed = 66;
               break;
            case 229:
               seed = 33;
               break;
            case 230:
               seed = 55;
               break;
            case 231:
               seed = 214;
               break;
            case 232:
               seed = 76;
               break;
            case 233:
               seed = 209;
               break;
            case 234:
               seed = 29;
               break;
            case 235:
               seed = 104;
               break;
            case 236:
               seed = 202;
               break;
            case 237:
               seed = 227;
               break;
            case 238:
               seed = 26;
               break;
            case 239:
               seed = 175;
               break;
            case 240:
               seed = 182;
               break;
            case 241:
               seed = 237;
               break;
            case 242:
               seed = 114;
               break;
            case 243:
               seed = 112;
               break;
            case 244:
               seed = 32;
               break;
            case 245:
               seed = 40;
               break;
            case 246:
               seed = 118;
               break;
            case 247:
               seed = 129;
               break;
            case 248:
               seed = 22;
               break;
            case 249:
               seed = 143;
               break;
            case 250:
               seed = 27;
               break;
            case 251:
               seed = 251;
               break;
            case 252:
               seed = 25;
               break;
            case 253:
               seed = 79;
               break;
            case 254:
               seed = 45;
               break;
            default:
               seed = 243;
               break;
         }

         int evenKey = (key & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decryptedStrings[index] = new String(chars).intern();
      }

      return decryptedStrings[index];
   }
}
