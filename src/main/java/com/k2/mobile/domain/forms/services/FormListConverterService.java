/*
 * Flattens one level of a category tree into rows for a list screen. toDisplayModels first emits a
 * folders header, one row per child category and a spacer. It then emits a forms header, one row
 * per form and a spacer. A block is skipped when it would have no rows, header texts come from the
 * injected string resources, and a null category yields an empty list.
 */
package com.k2.mobile.domain.forms.services;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.models.FormListDisplayModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FormListConverterService {

	private final StringResourceAtm stringResources;

	@Inject
	public FormListConverterService(StringResourceAtm stringResources) {
		this.stringResources = stringResources;
	}


	/**
	 * Form rows keep the FormDTO itself alongside its display name and are explicitly marked as
	 * non-spacers.
	 */
	private List<FormListDisplayModel> buildFormItems(CategoryFormDTO forms) {
		List<FormListDisplayModel> items = new ArrayList<>();
		for (FormDTO form : forms.getForms()) {
			FormListDisplayModel item = new FormListDisplayModel();
			item.setIsSpacer(false);
			item.setFormName(form.getDisplayName());
			item.setFormDTO(form);
			items.add(item);
		}
		return items;
	}

	/**
	 * Folder rows carry the whole child category object together with its name and are marked as
	 * having children.
	 */
	private List<FormListDisplayModel> buildChildItems(CategoryFormDTO forms) {
		List<FormListDisplayModel> items = new ArrayList<>();

		for (int i = 0; i < forms.getChildren().size(); i++) {
			FormListDisplayModel item = new FormListDisplayModel();
			item.setHasChildren(true);
			item.setFormName(forms.getChildren().get(i).getName());
			item.setChildren(forms.getChildren().get(i));
			items.add(item);
		}
		return items;
	}

	public List<FormListDisplayModel> toDisplayModels(CategoryFormDTO data) {
		List<FormListDisplayModel> result = new ArrayList<>();
		if (data == null) return result;

		List<FormListDisplayModel> childItems = buildChildItems(data);
		List<FormListDisplayModel> formItems = buildFormItems(data);

		// Example: two children and no forms give a header, two folder rows and a spacer, four
		// rows in all.
		if (!childItems.isEmpty()) {
			FormListDisplayModel header = new FormListDisplayModel();
			header.setIsHeader(true, stringResources.formsFoldersText());
			result.add(header);
			result.addAll(childItems);
			FormListDisplayModel spacerItem = new FormListDisplayModel();
			spacerItem.setIsSpacer(true);
			result.add(spacerItem);
		}

		if (!formItems.isEmpty()) {
			FormListDisplayModel header = new FormListDisplayModel();
			header.setIsHeader(true, stringResources.formsFormsText());
			result.add(header);
			result.addAll(formItems);
			FormListDisplayModel spacerItem = new FormListDisplayModel();
			spacerItem.setIsSpacer(true);
			result.add(spacerItem);
		}
		return result;
	}
}
