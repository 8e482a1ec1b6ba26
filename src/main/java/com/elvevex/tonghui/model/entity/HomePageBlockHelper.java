/*
 * Static helpers over home page block lists: one drops blocks whose type string is not in
 * HomePageBlockType.getAllTypes(), and the other finds a block by its numeric type.
 */
package com.elvevex.tonghui.model.entity;

import java.util.ArrayList;
import java.util.List;

public final class HomePageBlockHelper {

    private HomePageBlockHelper() {
        //static class
    }

    /**
     * Edits the given list in place and returns that same list; null or empty input returns null,
     * not an empty list. Unsupported blocks are collected first and removed afterwards, since
     * removing during the for-each would throw ConcurrentModificationException. Blocks typed "7"
     * or with a null type are dropped.
     */
    public static List<HomePageGet2.HomePageBlock> getSupportedBlocks(List<HomePageGet2.HomePageBlock> blocks) {
        if (blocks != null && !blocks.isEmpty()) {
            List<String> supportedBlockTypes = HomePageGet2.HomePageBlockType.getAllTypes();

            List<HomePageGet2.HomePageBlock> unSupportedBlock = new ArrayList<>();

            for (HomePageGet2.HomePageBlock block : blocks) {
                if (!supportedBlockTypes.contains(block.getBlockType())) {
                    unSupportedBlock.add(block);
                }
            }

            blocks.removeAll(unSupportedBlock);
            return blocks;
        }
        return null;
    }

    /**
     * Matches the decimal string of type, e.g. 17 becomes "17", and keeps scanning, so when
     * several blocks share a type the last one wins; returns null when none match.
     */
    public static HomePageGet2.HomePageBlock findBlockByType(List<HomePageGet2.HomePageBlock> blocks, int type) {
        HomePageGet2.HomePageBlock result = null;

        if (blocks != null && !blocks.isEmpty()) {
            for (HomePageGet2.HomePageBlock block : blocks) {
                if (Integer.toString(type).equals(block.getBlockType())) {
                    result = block;
                }
            }
        }

        return result;
    }

}
