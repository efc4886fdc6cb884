/*
 * Registers the client-side /aura command tree, whose branches show or change aura values held by
 * aura_cheeseClient and report the outcome to the local player in chat. Each executor reads the
 * player from Minecraft.getInstance() when it runs and checks it for null before sending a
 * message. The level, refill and xp branches first pass requireAdmin. The bare /aura, color and
 * eye branches run for anyone. Executors return 1 on success and 0 when a check or the input
 * fails, and Brigadier takes that as the command's result.
 */
package com.example.aura_cheese;

import java.util.HexFormat;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

/**
 * Comandos de Aura visibles para todos.
 * Las acciones administrativas comprueban el nivel de permisos del jugador.
 */
@EventBusSubscriber(modid = "aura_cheese", value = Dist.CLIENT)
public class AuraCommands {

    /**
     * Operator level 2 or higher counts as admin. With no player loaded there is no level to
     * check, so the answer is false.
     */
    private static boolean isAdmin() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.getPermissionLevel() >= 2;
    }

    /**
     * Unlike isAdmin, this also tells the player why the command was refused. A missing player
     * fails without a message because there is nowhere to show one.
     */
    private static boolean requireAdmin() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return false;
        }

        if (!isAdmin()) {
            mc.player.displayClientMessage(
                    Component.literal("No tienes permisos de administrador."),
                    false
            );
            return false;
        }

        return true;
    }

    @SubscribeEvent
    public static void registerCommands(RegisterClientCommandsEvent event) {
        // Registering on the client command dispatcher means these commands run locally, and every
        // change goes through aura_cheeseClient rather than a server command.
        event.getDispatcher().register(
                Commands.literal("aura")
                        .executes(context -> {
                            Minecraft mc = Minecraft.getInstance();
                            if (mc.player != null) {
                                // Prints a one-line summary with the aura amount rounded to a
                                // whole number and the color as six zero-padded upper-case hex
                                // digits, so 0x0000FF reads #0000FF.
                                mc.player.displayClientMessage(
                                        Component.literal(
                                                "Nivel de Aura: " + aura_cheeseClient.getAuraLevel() +
                                                        " | Aura: " + Math.round(aura_cheeseClient.getAuraAmount()) +
                                                        " | Consumo: " + aura_cheeseClient.getAuraDrainAmount() +
                                                        " | Color: #" + String.format("%06X", aura_cheeseClient.getAuraColor())
                                        ),
                                        false
                                );
                            }
                            return 1;
                        })
                        .then(Commands.literal("level")
                                .executes(context -> {
                                    // Even reading the level requires admin, while reading the
                                    // color or the eye does not.
                                    if (!requireAdmin()) return 0;

                                    Minecraft mc = Minecraft.getInstance();
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(
                                                Component.literal("Nivel de Aura actual: " + aura_cheeseClient.getAuraLevel()),
                                                false
                                        );
                                    }
                                    return 1;
                                })
                                .then(Commands.argument("level", IntegerArgumentType.integer(0, AuraPlayerData.MAX_AURA_LEVEL))
                                        .executes(context -> {
                                            if (!requireAdmin()) return 0;

                                            // Brigadier has already rejected values outside
                                            // 0..MAX_AURA_LEVEL during parsing. The name given to
                                            // getInteger must match the declared argument name, or
                                            // the lookup throws.
                                            int level = IntegerArgumentType.getInteger(context, "level");
                                            // The level goes straight to aura_cheeseClient, and
                                            // the message echoes the requested value rather than
                                            // one read back.
                                            aura_cheeseClient.setAuraLevel(level);

                                            Minecraft mc = Minecraft.getInstance();
                                            if (mc.player != null) {
                                                mc.player.displayClientMessage(
                                                        Component.literal("Nivel de Aura establecido en " + level),
                                                        false
                                                );
                                            }

                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.literal("refill")
                                .executes(context -> {
                                    if (!requireAdmin()) return 0;

                                    // The confirmation below is fixed text and does not read the
                                    // amount back after refilling.
                                    aura_cheeseClient.refillAura();

                                    Minecraft mc = Minecraft.getInstance();
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(
                                                Component.literal("Aura recargada al 100."),
                                                false
                                        );
                                    }

                                    return 1;
                                })
                        )
                        .then(Commands.literal("color")
                                .executes(context -> {
                                    // Reading the color needs no admin, and neither does changing
                                    // it in the branch below.
                                    Minecraft mc = Minecraft.getInstance();
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(
                                                Component.literal("Color del Aura: #" + String.format("%06X", aura_cheeseClient.getAuraColor())),
                                                false
                                        );
                                    }
                                    return 1;
                                })
                                .then(Commands.argument("color", StringArgumentType.word())
                                        .executes(context -> {
                                            // word() reads one unquoted token, so the color
                                            // arrives as a single string with no spaces.
                                            String colorText = StringArgumentType.getString(context, "color");

                                            if (colorText.startsWith("#")) {
                                                colorText = colorText.substring(1);
                                            }

                                            // Exactly six characters are required, so short forms
                                            // like F00 and eight-digit values with alpha are
                                            // refused before parsing.
                                            if (colorText.length() != 6) {
                                                Minecraft mc = Minecraft.getInstance();
                                                if (mc.player != null) {
                                                    mc.player.displayClientMessage(
                                                            Component.literal("Color inválido. Usa RRGGBB. Ejemplo: FF0000."),
                                                            false
                                                    );
                                                }
                                                return 0;
                                            }

                                            // Six characters can still contain non-hex letters
                                            // such as "GGGGGG" or a sign, which fromHexDigits
                                            // rejects here.
                                            try {
                                                // Six hex digits give at most 0xFFFFFF, so the
                                                // stored color never carries alpha bits. For
                                                // example, FF8800 becomes 16746496.
                                                int color = HexFormat.fromHexDigits(colorText);
                                                aura_cheeseClient.setAuraColor(color);

                                                Minecraft mc = Minecraft.getInstance();
                                                if (mc.player != null) {
                                                    mc.player.displayClientMessage(
                                                            Component.literal("Color del Aura cambiado a #" + String.format("%06X", color)),
                                                            false
                                                    );
                                                }

                                                return 1;
                                            } catch (NumberFormatException exception) {
                                                // A parse failure gets its own message, separate
                                                // from the wrong-length message above, and also
                                                // returns 0.
                                                Minecraft mc = Minecraft.getInstance();
                                                if (mc.player != null) {
                                                    mc.player.displayClientMessage(
                                                            Component.literal("Color inválido. Usa únicamente valores hexadecimales."),
                                                            false
                                                    );
                                                }
                                                return 0;
                                            }
                                        })
                                )
                        )
                        .then(Commands.literal("xp")
                                .executes(context -> {
                                    // Showing XP progress is admin-only, like the level branch.
                                    if (!requireAdmin()) return 0;

                                    Minecraft mc = Minecraft.getInstance();
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(
                                                Component.literal(
                                                        "XP de Aura: " + aura_cheeseClient.getAuraExperience() +
                                                                " / " + aura_cheeseClient.getXpRequiredForNextLevel()
                                                ),
                                                false
                                        );
                                    }
                                    return 1;
                                })
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            if (!requireAdmin()) return 0;

                                            // integer(1) refuses zero and negative amounts during
                                            // parsing, so this branch can only add XP.
                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                            // As with the level, the message reports the requested
                                            // amount rather than the resulting total.
                                            aura_cheeseClient.addAuraExperience(amount);

                                            Minecraft mc = Minecraft.getInstance();
                                            if (mc.player != null) {
                                                mc.player.displayClientMessage(
                                                        Component.literal("Añadidos " + amount + " XP de Aura."),
                                                        false
                                                );
                                            }
                                            return 1;
                                        })
                                )
                        )
                        .then(Commands.literal("eye")
                                .executes(context -> {
                                    // Eye variants can be read and set without admin rights.
                                    Minecraft mc = Minecraft.getInstance();
                                    if (mc.player != null) {
                                        mc.player.displayClientMessage(
                                                Component.literal("Variante de ojo actual: " + aura_cheeseClient.getAuraEye()),
                                                false
                                        );
                                    }
                                    return 1;
                                })
                                .then(Commands.argument("eye", IntegerArgumentType.integer(1, AuraPlayerData.MAX_AURA_EYE))
                                        .executes(context -> {
                                            // Eye variants start at 1, while levels allow 0.
                                            // Brigadier enforces 1..MAX_AURA_EYE before this
                                            // executor runs.
                                            int eye = IntegerArgumentType.getInteger(context, "eye");
                                            aura_cheeseClient.setAuraEye(eye);

                                            Minecraft mc = Minecraft.getInstance();
                                            if (mc.player != null) {
                                                mc.player.displayClientMessage(
                                                        Component.literal("Variante de ojo establecida en " + eye),
                                                        false
                                                );
                                            }

                                            return 1;
                                        })
                                )
                        )
        );
    }
}
