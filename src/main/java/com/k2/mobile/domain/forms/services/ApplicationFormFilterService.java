/*
 * Builds a tree of application forms from forms tagged with backslash-separated category paths,
 * and deep-copies such trees using the same filtering. buildCategory groups forms by the first
 * path segment left after the current category name. It recurses on each named group and keeps the
 * empty-key group as the node's own forms. Trimmed paths and parent folder names are written back
 * into the caller's FormDTO objects, and the recursion depends on those trimmed paths.
 */
package com.k2.mobile.domain.forms.services;

import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

import javax.inject.Inject;

public class ApplicationFormFilterService {

	@Inject
	public ApplicationFormFilterService() {
	}

	/**
	 * Drops one leading backslash, then returns the text before the next one. For example,
	 * \Sales\Leave gives Sales, Sales gives itself, and an empty path gives an empty string.
	 */
	private String getRootCategoryName(String categoryPath) {
		if (categoryPath.startsWith("\\")) {
			categoryPath = categoryPath.substring(1);
		}
		if (categoryPath.isEmpty() || !categoryPath.contains("\\")) return categoryPath;
		return categoryPath.substring(0, categoryPath.indexOf("\\"));
	}

	/**
	 * Keeps only forms flagged as applications and labels each with categoryName, or with
	 * "Application Form" when the name is empty; the kept objects are the input ones, not copies.
	 */
	private List<FormDTO> filterApplicationForms(List<FormDTO> forms, String categoryName) {
		List<FormDTO> result = new ArrayList<>();
		for (FormDTO formDTO : forms) {
			if (formDTO.getIsApplication()) {
				if (categoryName.equals("")) {
					formDTO.setParentFolderName("Application Form");
				}
				else {
					formDTO.setParentFolderName(categoryName);
				}
				result.add(formDTO);
			}
		}

		return result;
	}

	private Map<String, List<FormDTO>> groupFormsByCategory(String categoryName, List<FormDTO> forms) {
		Map<String, List<FormDTO>> items = new HashMap<>();
		for (FormDTO form : forms) {
			List<FormDTO> formsForCategory = new ArrayList<>();
			String categoryPath = form.getCategoryPath();

			// Forms with an empty category path end up in no group at all.
			if (categoryPath.isEmpty())
				continue;
			// Cuts the path just after the first occurrence of categoryName and stores it on the
			// form. For example, name HR and path Root\HR\Leave leave \Leave, which groups under
			// Leave; one level down, named Leave, that becomes empty, so the form lands in the
			// empty-key group.
			if (categoryPath.contains(categoryName)) {
				categoryPath = categoryPath.substring(categoryPath.indexOf(categoryName) + categoryName.length());
				form.setCategoryPath(categoryPath);
			}
			String rootCategory = getRootCategoryName(categoryPath);
			if (items.containsKey(rootCategory)) {
				formsForCategory = items.get(rootCategory);
			}
			formsForCategory.add(form);
			items.put(rootCategory, formsForCategory);
		}
		return items;
	}

	public CategoryFormDTO copyCategory(CategoryFormDTO original) {
		CategoryFormDTO copy = new CategoryFormDTO();
		copy.setName(original.getName());
		copy.setId(original.getId());
		copy.setSystemName(original.getSystemName());
		copy.setDescription(original.getDescription());

		List<CategoryFormDTO> copiedChildren = new ArrayList<>();
		for (CategoryFormDTO child : original.getChildren()) {
			copiedChildren.add(copyCategory(child));
		}
		copy.setChildren(copiedChildren);
		// Child lists are new, but the forms are the same objects, relabelled with this category's
		// name.
		copy.setForms(filterApplicationForms(original.getForms(), original.getName()));
		return copy;
	}

	public CategoryFormDTO buildCategory(String categoryName, List<FormDTO> forms) {
		CategoryFormDTO result = new CategoryFormDTO();
		result.setName(categoryName);
		result.setId(UUID.randomUUID().toString());
		result.setSystemName(categoryName);

		Map<String, List<FormDTO>> groups = groupFormsByCategory(categoryName, forms);
		// Children are built in natural String order of their keys.
		SortedSet<String> keys = new TreeSet<>(groups.keySet());
		List<CategoryFormDTO> children = new ArrayList<>();
		for (String key : keys) {
			List<FormDTO> groupFormsByName = groups.get(key);

			//Set forms that are in the current CategoryForm
			if (key.isEmpty()) {
				result.setForms(filterApplicationForms(groupFormsByName, categoryName));
			}
			else {
				children.add(buildCategory(key, groupFormsByName));
			}
		}
		result.setChildren(children);
		return result;
	}
}
