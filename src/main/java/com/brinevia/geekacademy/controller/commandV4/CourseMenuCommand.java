/*
 * Post-processes a wiki catalog response by flattening its two-level tree into one list of
 * ChapterNode rows, each tagged with its depth, and stores that list on the same WikiCatalog
 * before the superclass's postProcess runs.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.doc.WikiCatalog;
import com.brinevia.geekacademy.model.entity.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseMenuCommand extends MethodRequestSpec {
    public CourseMenuCommand(Class<? extends ApiResponse<?>> clazz, String resourceUri, int httpMethod) {
        super(clazz, resourceUri, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> result) {
        // Any other response type skips the mapping and reaches the superclass unchanged.
        if(result instanceof WikiCatalog){
            WikiCatalog wikiCatalog=(WikiCatalog)result;
            List<WikiCatalog.CatalogNode> originList=wikiCatalog.getDataReal();
            List<WikiCatalog.ChapterNode> targetList=new ArrayList<>();
            // Each top node is emitted at LEVEL_ONE whether or not it has children, and its
            // children follow it at LEVEL_TWO in their own order; e.g. nodes A(a1, a2) and B()
            // become A/1, a1/2, a2/2, B/1.
            for(WikiCatalog.CatalogNode node:originList){
                if(node.getChildNode()==null||node.getChildNode().isEmpty()){
                    targetList.add(createNode(ProgressConstants.LEVEL_ONE,node.getTitle(),node.getLink()));
                }else{
                   targetList.add(createNode(ProgressConstants.LEVEL_ONE,node.getTitle(),node.getLink()));
                    for(WikiCatalog.SubNode subNode:node.getChildNode()){
                        targetList.add(createNode(ProgressConstants.LEVEL_TWO,subNode.getTitle(),subNode.getLink()));
                    }
                }
            }
            wikiCatalog.setMappedNodes(targetList);
        }
        return super.postProcess(context, request, result);
    }

    /**
     * 新建一个节点Model
     */
    WikiCatalog.ChapterNode createNode(int level,String title,String link){
        WikiCatalog.ChapterNode node=new WikiCatalog.ChapterNode();
        node.setLevel(level);
        node.setTitle(title);
        node.setLink(link);
        return node;
    }
}
